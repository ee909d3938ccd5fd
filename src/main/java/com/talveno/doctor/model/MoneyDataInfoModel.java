/*
 * Serializable holder of five public strings. The constructor order is bus_type2, buyer_time,
 * username, pic, finalMoney, which puts username before pic, unlike the field declarations. The
 * amount stays a string.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MoneyDataInfoModel implements Serializable {
    public String bus_type2;
    public String buyer_time;
    public String pic;
    public String username;
    public String finalMoney;

    public MoneyDataInfoModel(String bus_type2, String buyer_time, String username, String pic, String finalMoney) {
        this.bus_type2 = bus_type2;
        this.buyer_time = buyer_time;
        this.username = username;
        this.pic = pic;
        this.finalMoney = finalMoney;
    }

    public MoneyDataInfoModel() {
    }
}
