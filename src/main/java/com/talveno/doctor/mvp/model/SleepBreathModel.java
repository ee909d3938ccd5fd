/*
 * Pairs a subtitle with SleepBreathDetailModel entries, each of which holds its own
 * SleepBreathPieModel list.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class SleepBreathModel {
    public String subtitle;
    public List<SleepBreathDetailModel> lists;

    public SleepBreathModel() {
    }

    public SleepBreathModel(String subtitle, List<SleepBreathDetailModel>lists) {
        this.subtitle = subtitle;
        this.lists = lists;
    }

}
