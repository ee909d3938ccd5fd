/*
 * Serializable record of one call entry made of nine public string fields. The full constructor
 * sets all nine together, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MyTelModel implements Serializable {

    public String num;  //电话号码
    public String callstart;  //通话开始时间
    public String callend; //通话结束时间
    public String calldate;  //通话日期
    public String weekly;  //星期几
    public String showdate;  //显示的日期  比如3月6号
    public String visitend;  //呼叫结束时候的时间戳
    public String visitstart; //呼叫时候的时间戳
    public String visitdate;  //呼叫时候选择的日期 年月日


    /**
     * Leaves every field null so callers can fill them one by one.
     */
    public MyTelModel() {
        super();
    }

    /**
     * Copies the nine arguments in declared order. All times, dates and timestamps stay plain
     * strings, with no parsing or range checks.
     */
    public MyTelModel(String num, String callstart, String callend, String calldate, String weekly, String showdate, String visitend, String visitstart, String visitdate) {
        this.num = num;
        this.callstart = callstart;
        this.callend = callend;
        this.calldate = calldate;
        this.weekly = weekly;
        this.showdate = showdate;
        this.visitend = visitend;
        this.visitstart = visitstart;
        this.visitdate = visitdate;
    }
}
