/*
 * Holds title, desc and total strings and a list of SleepBreathPieModel entries.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class SleepBreathDetailModel {
    public String title;
    public String desc;
    public String total;
    public List<SleepBreathPieModel> option;

    public SleepBreathDetailModel() {
    }

    /**
     * Parameter order puts option third and total last, unlike the fields.
     */
    public SleepBreathDetailModel(String title,String desc, List<SleepBreathPieModel>option, String total) {
        this.title = title;
        this.desc=desc;
        this.total=total;
        this.option = option;
    }

}
