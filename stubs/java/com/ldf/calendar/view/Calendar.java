// Stand-in for SuperCalendar's Calendar: one month page, six weeks of day cells from Sunday, tapping a day selects it.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

public class Calendar extends LinearLayout {
    private final OnSelectDateListener onSelectDateListener;
    private final DayView[] cells = new DayView[42];
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                final DayView cell = (DayView) dayRenderer.copy();
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(cell.day.getDate());
                    }
                });
                week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cells[row * 7 + column] = cell;
            }
            addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showMonth(CalendarDate seedDate) {
        this.seedDate = seedDate;
        render();
    }

    private static int monthIndex(CalendarDate date) {
        return date.year * 12 + date.month;
    }

    private void render() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(seedDate.year, seedDate.month - 1, 1);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - calendar.get(java.util.Calendar.DAY_OF_WEEK));
        CalendarDate selected = CalendarViewAdapter.loadDate();
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
            int offset = monthIndex(date) - monthIndex(seedDate);
            State state = offset < 0 ? State.PAST_MONTH : offset > 0 ? State.NEXT_MONTH
                    : date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            cell.setDay(new Day(state, date));
            cell.refreshContent();
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClick(CalendarDate date) {
        CalendarViewAdapter.saveDate(date);
        // Every month page on the pager shows the new selection.
        if (getParent() instanceof ViewGroup) {
            ViewGroup pager = (ViewGroup) getParent();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof Calendar) {
                    ((Calendar) pager.getChildAt(i)).render();
                }
            }
        } else {
            render();
        }
        int offset = monthIndex(date) - monthIndex(seedDate);
        if (onSelectDateListener == null) {
            return;
        }
        if (offset == 0) {
            onSelectDateListener.onSelectDate(date);
        } else {
            onSelectDateListener.onSelectOtherMonth(offset);
        }
    }
}
