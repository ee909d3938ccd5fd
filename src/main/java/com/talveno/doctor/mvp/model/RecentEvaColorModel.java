/*
 * Holds name, color and num strings in public fields.
 */
package com.talveno.doctor.mvp.model;

public class RecentEvaColorModel {
    public String name;
    public String color;
    public String num;

    public RecentEvaColorModel() {
    }

    /**
     * Parameters run name, num, color, which differs from the field declaration order.
     */
    public RecentEvaColorModel(String name, String num, String color) {
        this.name = name;
        this.num = num;
        this.color = color;
    }

}
