/*
 * Serializable holder of three strings, option, createdate and createtime; the constructor takes
 * createdate first and option last, which differs from the field order.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public  class EvaHistoryModel implements Serializable{

    public EvaHistoryModel(String createdate, String createtime,String option) {
        this.createdate = createdate;
        this.createtime = createtime;
        this.option = option;
    }
    public EvaHistoryModel() {
    }
    public String option;
    public String createdate;
    public String createtime;
}
