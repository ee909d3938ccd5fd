/*
 * Holds tag, title, color and percent strings; percent is text, so any arithmetic on it needs
 * parsing first.
 */
package com.talveno.doctor.mvp.model;

public class SleepBreathPieModel {
    public String tag;
    public String title;
    public String color;
    public String percent;

    public SleepBreathPieModel() {
    }

    public SleepBreathPieModel(String tag, String title, String color, String percent) {
        this.tag = tag;
        this.title = title;
        this.color = color;
        this.percent = percent;
    }

}
