/*
 * Serializable holder of three public strings, orderName, orderFirstLine and orderSecondLine, set
 * in that order by the constructor or left null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MoneyDataModel implements Serializable {
    public String orderName;
    public String orderFirstLine;
    public String orderSecondLine;

    public MoneyDataModel(String orderName, String orderFirstLine, String orderSecondLine) {
        this.orderName = orderName;
        this.orderFirstLine = orderFirstLine;
        this.orderSecondLine = orderSecondLine;
    }

    public MoneyDataModel() {
    }
}
