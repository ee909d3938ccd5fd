/*
 * An appointment with a date, a start and end time and othername, which also builds the time,
 * title and text for a notification about it.
 */
package com.talveno.doctor.mvp.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PatientAppointModel {

    /**
     * calldate : 2018-04-10
     * callstart : 11:34
     * callend : 12:00
     */

    public String calldate;
    public String callstart;
    public String callend;
    public String othername;

    public PatientAppointModel() {
    }

    public PatientAppointModel(String calldate, String callstart, String callend, String othername) {
        this.calldate = calldate;
        this.callstart = callstart;
        this.callend = callend;
        this.othername = othername;
    }

    @Override
    public String toString() {
        return "PatientAppointModel: calldate " + calldate + " callstart " + callstart + " callend " + callend + " othername " + othername;
    }

    /**
     * Parses calldate and callstart as yyyy-MM-dd HH:mm in the default time zone and subtracts 30
     * minutes; for 2018-04-10 and 11:34 the result is 11:04 that day.
     */
    public long getNotificationTime() {
        try {
            long calldateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(calldate + " " +
                    callstart).getTime();

            return calldateTime - TimeUnit.MINUTES.toMillis(30);
        } catch (ParseException e) {
            // On a parse failure, such as a null calldate giving "null 11:34", it falls back to 30
            // minutes before now, so the returned time is already past.
            return System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30);
        }
    }

    public String getNotificationTitle() {
        return "您和" + othername + "有一个电话预约";
    }

    public String getNotificationContent() {
        // A null field is formatted as the text null.
        return String.format("开始时间: %s %s, 结束时间: %s", calldate, callstart, callend);
    }
}
