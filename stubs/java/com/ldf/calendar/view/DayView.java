// Stand-in for SuperCalendar's DayView: a day cell built from the app's layout; subclasses draw the day in refreshContent().
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.Day;

public abstract class DayView extends FrameLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }
}
