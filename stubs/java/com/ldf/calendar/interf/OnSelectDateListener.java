// Stand-in for SuperCalendar's OnSelectDateListener: a day of the shown month, or of a neighbouring month, was tapped.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    /** offset: -1 for a day of the previous month, 1 for the next. */
    void onSelectOtherMonth(int offset);
}
