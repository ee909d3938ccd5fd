/*
 * Holds three strings for one bar chart entry; the constructor takes x, data, x1, which differs
 * from the field order.
 */
package com.talveno.doctor.model;

public class BarChartModel {
    public String x;
    public String x1;
    public String  data;

    public BarChartModel(String x, String data,String x1) {
        this.x = x;
        this.data = data;
        this.x1 = x1;
    }
    public BarChartModel() {
    }
}
