// Stand-in for SuperCalendar's CalendarAttr: the calendar's display type.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendayType {
        MONTH
    }
}
