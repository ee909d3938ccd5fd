/*
 * Record of one prescribed medicine line: prescription id, drug name, units, dosage and usage
 * values, plus stock and purchase-limit values, all as public strings.
 */
package com.talveno.doctor.model;

public class RevisitIssueAddModel {

    public String prescirbeid; //处方ID
    public String name;       //药品名
    public String unit;       //单位
    public String units;
    public String number;     //多少单位
    public String dose;       //每次用量
    public String usage;      //使用方法
    public String rate;      //使用频率
    public String days;      //天数
    public String num;      //药品匹配的商品预存量
    public String brandid;    //药ID
    /**
     * Both this and num are strings, so any comparison between stock and the selectable maximum
     * needs parsing by the caller.
     */
    public String maxnum;     //最大可选的数量
    public String maxtips;    //商品没有库存时购买不可选择时的提示


    public RevisitIssueAddModel() {
        super();
    }

    /**
     * Thirteen arguments map to fields in declared order, from prescirbeid through maxtips; none
     * are parsed or checked.
     */
    public RevisitIssueAddModel(String prescirbeid, String name, String unit, String units, String number, String dose, String usage, String rate, String days, String num, String brandid, String maxnum, String maxtips) {
        this.prescirbeid = prescirbeid;
        this.name = name;
        this.unit = unit;
        this.units = units;
        this.number = number;
        this.dose = dose;
        this.usage = usage;
        this.rate = rate;
        this.days = days;
        this.num = num;
        this.brandid = brandid;
        this.maxnum = maxnum;
        this.maxtips = maxtips;
    }
}
