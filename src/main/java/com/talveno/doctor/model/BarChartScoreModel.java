/*
 * Serializable holder of a title, score and icon, all strings; the constructor takes the icon
 * first, then title and score.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class BarChartScoreModel implements Serializable{
    public String title;
    public String score;
    public String icon;

    public BarChartScoreModel(String icon,String title, String score) {
        this.icon = icon;
        this.title = title;
        this.score = score;
    }

    public BarChartScoreModel() {
    }
}
