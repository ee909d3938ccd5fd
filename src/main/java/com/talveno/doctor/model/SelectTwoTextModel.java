package com.talveno.doctor.model;

/**
 * The price and time being set for offline consults, shared by the screens that edit them.
 * Both start as "".
 */
public class SelectTwoTextModel {

    private static final SelectTwoTextModel instance = new SelectTwoTextModel();

    private String money = "";
    private String time = "";

    private SelectTwoTextModel() {
    }

    public static SelectTwoTextModel getInstance() {
        return instance;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
