/*
 * Pairs a day number and a checked flag with an ImageView reference; the constructor takes the
 * check flag first.
 */
package com.talveno.doctor.model;

import android.widget.ImageView;

public class LookTimeModel {
    public ImageView imageView;
    public int day;
    public boolean check;

    public LookTimeModel(boolean check, ImageView imageView, int day) {
        this.check = check;
        this.imageView = imageView;
        this.day = day;
    }
}
