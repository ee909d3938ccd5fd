/*
 * Serializable holder of seven public strings: ruleid, repeat, callstart, callend, visitstart,
 * visitend and peoplenum. The full constructor sets them in that order. The times and the people
 * count stay strings, so no range or format checks happen here.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MyPlanModel implements Serializable {
    public String ruleid;
    public String repeat;
    public String callstart;
    public String callend;
    public String visitstart;
    public String visitend;
    public String peoplenum;

    public MyPlanModel(String ruleid, String repeat, String callstart, String callend, String visitstart, String visitend, String peoplenum) {
        this.ruleid = ruleid;
        this.repeat = repeat;
        this.callstart = callstart;
        this.callend = callend;
        this.visitstart = visitstart;
        this.visitend = visitend;
        this.peoplenum = peoplenum;
    }

    public MyPlanModel() {
    }
}
