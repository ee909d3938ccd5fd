// Stand-in for SuperCalendar's IDayRenderer: a day cell that draws its day and makes copies of itself.
package com.ldf.calendar.interf;

public interface IDayRenderer {
    void refreshContent();

    IDayRenderer copy();
}
