/*
 * Static helpers that turn millisecond values into display strings. They cover elapsed durations
 * as minutes and seconds, timestamps in fixed patterns, and relative labels such as today,
 * yesterday or a Chinese weekday name. getShortTime and getShortDay measure how far a timestamp
 * lies before the end of the current local day and pick a format from that gap, using
 * getShortTimeWeek for the past week. Each call builds its own formatter, except the static mm:ss
 * formatter that timeParseMinute sets to GMT on every use.
 */
package com.talveno.doctor.lv.viewlv;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * One shared instance; timeParseMinute sets it to GMT before each use so that a duration
     * prints as elapsed minutes and seconds, not as a local clock time.
     */
    private static SimpleDateFormat msFormat = new SimpleDateFormat("mm:ss");
    // 小时:分钟
    private static final String DEFAULT_HOUR = "HH:mm";
    // 默认格式到天
    private static final String DEFAULT_FILE_DAY = "MM-dd";
    // 默认格式到分
    private static final String DEFAULT_FILE_PATTERN = "MM-dd HH:mm";
    // 默认年日
    private static final String DEFAULT_FILE_YEAR_DAY = "yyyy-MM-dd";
    // 默认格式到分
    private static final String DEFAULT_FILE_YEAR = "yyyy-MM-dd HH:mm";
    // 默认格式到秒
    private static final String DEFAULT_FILE_YEAR_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String timeParse(long duration) {
        String time = "" ;
        // Durations above one second use the mm:ss formatter, so 125000 ms gives 02:05; only
        // minutes and seconds print, so 3725000 ms also gives 02:05. Values up to 1000 take the
        // manual path: 600 ms gives minute 0 and seconds round(0.6) = 1, which prints 00:01.
        if (duration > 1000) {
            time =timeParseMinute(duration);
        } else {
            long minute = duration / 60000 ;
            long seconds = Math.round((float)(duration % 60000) / 1000) ;
            String minuteStr = minute < 10 ? "0" + minute : minute + "" ;
            minuteStr = minuteStr + ":" ;
            String secondStr = seconds < 10 ? "0" + seconds : seconds + "" ;
            time = minuteStr + secondStr ;
        }

        return time ;
    }

    public static String formatDate(Date paramDate, String paramString)
    {
        // Builds a new formatter per call in the default locale and time zone; a pattern that is
        // not valid SimpleDateFormat syntax makes the constructor throw IllegalArgumentException.
        return new SimpleDateFormat(paramString).format(paramDate);
    }
    /**
     * 获取时间
     */
    public static String formatDateTime(long timedata) {
        // Prints full date and time to the second in the device's default zone, unlike
        // timeParseMinute, which uses GMT.
        return formatDate(new Date(timedata), DEFAULT_FILE_YEAR_TIME);
    }

    public static String timeParseMinute(long duration) {
        try {
           // GMT keeps the epoch offset at zero, so 65000 ms prints 01:05 in any device time zone;
           // any exception is caught and 0:00 is returned.
           msFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
           return msFormat.format(new Date(duration));
        } catch (Exception e) {
            e.printStackTrace();
            return "0:00";
        }
    }
    public static int dateDiffer(long distime) {
        long days = -1;

        try {
            // The first ten digits of the current epoch milliseconds give epoch seconds, so
            // distime must be in seconds; a distime 100 seconds before or after now returns 100.
            long end = Long.parseLong(String.valueOf(System.currentTimeMillis()).substring(0, 10));
            days = end - distime;
            days=Math.abs(days);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return (int) days;
    }

    public static String cdTime(long startDate, long endDate) {
        long longTime = endDate - startDate;
        // Gaps above one second are cut to whole seconds with 秒, so 2500 ms gives 2秒; gaps of 1000
        // ms or less keep milliseconds with 毫秒.
        if (longTime > 1000) {
            return (longTime / 1000) + "秒";
        } else {
            return (longTime ) + "毫秒";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String getShortTime(long timenow) {
        String Date = "";
        Calendar now = Calendar.getInstance();
        // Moves the reference point to the last millisecond of today in local time, so the gap
        // below counts from the end of the day, not from now.
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 999);
        long tmpTime = now.getTimeInMillis();
        System.out.println("now=" + tmpTime + "sys=" + System.currentTimeMillis());
        // This is the gap in seconds from the timestamp to the end of today. Any time today gives
        // under 86400, and a timestamp later than today gives a negative gap, which also lands in
        // the first branch.
        tmpTime = tmpTime - timenow;
        tmpTime = tmpTime / 1000;
        Date dateTime = new Date(timenow);
        // The buckets are: under one day is today, under two is yesterday, under seven is the
        // weekday, and under 365 is month-day with time; anything older includes the year. For
        // example, 10:00 two days ago is about 2 days 14 hours before the end of today, so it
        // shows as a weekday.
        if (tmpTime < 60 * 60 * 24) {
            Date = "今天 " + new SimpleDateFormat("HH:mm").format(dateTime);
        } else if (tmpTime < 60 * 60 * 24 * 2) {
            Date = "昨天 " + new SimpleDateFormat("HH:mm").format(dateTime);
        } else if (tmpTime < 60 * 60 * 24 * 7) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // DateFormat.format(Object) treats a Number as epoch milliseconds, so this prints the
            // same time as formatting dateTime.
            Date = getShortTimeWeek(timenow) + " " + sdf.format(Long.valueOf(timenow));
        } else if (tmpTime < 60 * 60 * 24 * 365) {
            SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FILE_PATTERN);
            Date = sdf.format(dateTime);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FILE_YEAR);
            Date = sdf.format(dateTime);
        }
        return Date;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getShortDay(long timenow) {
        String Date = "";
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 999);
        long tmpTime = now.getTimeInMillis();
        System.out.println("now=" + tmpTime + "sys=" + System.currentTimeMillis());
        tmpTime = tmpTime - timenow;
        tmpTime = tmpTime / 1000;
        Date dateTime = new Date(timenow);
        // Uses the same day-boundary buckets as getShortTime but prints no clock time; the today
        // and yesterday labels keep a trailing space.
        if (tmpTime < 60 * 60 * 24) {
            Date = "今天 ";
        } else if (tmpTime < 60 * 60 * 24 * 2) {
            Date = "昨天 ";
        } else if (tmpTime < 60 * 60 * 24 * 7) {
            Date = getShortTimeWeek(timenow);
        } else if (tmpTime < 60 * 60 * 24 * 365) {
            SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FILE_DAY);
            Date = sdf.format(dateTime);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FILE_YEAR_DAY);
            Date = sdf.format(dateTime);
        }
        return Date;
    }

    public static String getShortTimeWeek(long timenow) {
        return "星期" + getDayofWeek(timenow);
    }

    private static String getDayofWeek(long timenow) {
        String Date = "";
        Calendar now2 = Calendar.getInstance();
        now2.setTime(new Date(timenow));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to
        // its Chinese weekday character; the default branch leaves the result empty.
        int i = now2.get(Calendar.DAY_OF_WEEK);
        switch (i) {
            case 1:
                Date = "日";
                break;
            case 2:
                Date = "一";
                break;
            case 3:
                Date = "二";
                break;
            case 4:
                Date = "三";
                break;
            case 5:
                Date = "四";
                break;
            case 6:
                Date = "五";
                break;
            case 7:
                Date = "六";
                break;

            default:
                break;
        }
        return Date;
    }
}
