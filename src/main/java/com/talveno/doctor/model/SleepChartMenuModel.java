/*
 * Serializable menu entry of four strings: eva_id, title, sicon and oicon. The constructor sets
 * them together in that order, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class SleepChartMenuModel implements Serializable {


    public String eva_id;
    public String title;
    public String sicon;
    public String oicon;

    public SleepChartMenuModel() {
        super();
    }

    public SleepChartMenuModel(String eva_id, String title, String sicon, String oicon) {
        this.eva_id = eva_id;
        this.title = title;
        this.sicon = sicon;
        this.oicon = oicon;
    }
}
