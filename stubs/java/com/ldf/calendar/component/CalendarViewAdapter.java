// Stand-in for SuperCalendar's CalendarViewAdapter: feeds MonthPager three reused month pages and keeps the selected date.
package com.ldf.calendar.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private static CalendarDate date = new CalendarDate();

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] positions = {-1, -1, -1};
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    /** A day of the month shown at MonthPager.CURRENT_DAY_INDEX. */
    private CalendarDate baseDate;

    /** curDate ("y-M-d", may be empty) is selected and shown first; otherwise today. */
    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer, String curDate) {
        if (!TextUtils.isEmpty(curDate)) {
            String[] parts = curDate.split("-");
            saveDate(new CalendarDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        } else {
            saveDate(new CalendarDate());
        }
        baseDate = date;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, onSelectDateListener, dayRenderer));
        }
    }

    /** Sets the selected date. */
    public static void saveDate(CalendarDate calendarDate) {
        date = calendarDate;
    }

    public static CalendarDate loadDate() {
        return date;
    }

    /** The three month pages; page n of the pager is getPagers().get(n % 3). */
    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        refresh();
    }

    /** Selects the date and shows its month on the current page. */
    public void notifyDataChanged(CalendarDate calendarDate) {
        saveDate(calendarDate);
        baseDate = shift(calendarDate, MonthPager.CURRENT_DAY_INDEX - currentPosition);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < calendars.size(); i++) {
            if (positions[i] >= 0) {
                calendars.get(i).showMonth(shift(baseDate, positions[i] - MonthPager.CURRENT_DAY_INDEX));
            }
        }
    }

    private static CalendarDate shift(CalendarDate from, int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(from.year, from.month - 1, 1);
        calendar.add(java.util.Calendar.MONTH, months);
        int day = Math.min(from.day, calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return new CalendarDate(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, day);
    }

    /**
     * Gives 2001 pages, with the starting month on page 1000 and 1000 months on either side, while
     * SuperCalendar's adapter reports Integer.MAX_VALUE pages.
     */
    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % calendars.size();
        Calendar calendar = calendars.get(index);
        if (calendar.getParent() instanceof ViewGroup) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        positions[index] = position;
        calendar.showMonth(shift(baseDate, position - MonthPager.CURRENT_DAY_INDEX));
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        int index = position % calendars.size();
        if (positions[index] == position) {
            container.removeView((View) object);
            positions[index] = -1;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentPosition = position;
        super.setPrimaryItem(container, position, object);
    }
}
