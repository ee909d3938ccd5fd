/*
 * Summary card for a medical history with every field a string. vipdate and isvip differ in form
 * between this sample and the sample in MedicalHistoryModel, and the class stores them raw,
 * without parsing.
 */
package com.talveno.doctor.mvp.model;

public class MedicalHistoryCard {

    /**
     * pic : us
     * name : 哈哈哈
     * sex : 男
     * age : 23
     * input : 6
     * vipdate : 7
     * isvip : 无
     */

    public String pic;
    public String name;
    public String sex;
    public String age;
    public String input;
    public String vipdate;
    public String isvip;

    public MedicalHistoryCard() {
    }

    public MedicalHistoryCard(String pic, String name, String sex, String age, String input, String vipdate, String isvip) {
        this.pic = pic;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.input = input;
        this.vipdate = vipdate;
        this.isvip = isvip;
    }
}
