// Stand-in for SuperCalendar's Utils: today's date parts and the marked dates the day views read.
package com.ldf.calendar;

import java.util.Calendar;
import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Keys are CalendarDate.toString() of the marked dates. */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
