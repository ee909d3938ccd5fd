/*
 * Holds strings plus one TakeOrderInfoModel, two string lists and a
 * RevisitMedicineDetailMedicineModel list, set directly or by the ten-argument constructor.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class TakeOrderModel {
    public String calltime;
    public String amount;
    public String status;
    /**
     * The constructor never sets tips, so it stays null unless assigned directly.
     */
    public String tips;
    public TakeOrderInfoModel info;
    /**
     * Separate from info.symptom; the constructor sets each from its own argument.
     */
    public String symptom;
    public String otherdesc;
    public String clength;

    public List<RevisitMedicineDetailMedicineModel> prescribedata;


    public List<String> thumburl;
    public List<String> picurl;


    public TakeOrderModel() {
    }

    /**
     * Argument order puts the two string lists before prescribedata, the reverse of their
     * declaration order.
     */
    public TakeOrderModel(String calltime, String amount, String status, TakeOrderInfoModel info, String symptom, String otherdesc, String clength, List<String> thumburl, List<String> picurl, List<RevisitMedicineDetailMedicineModel> prescribedata) {
        this.calltime = calltime;
        this.amount = amount;
        this.status = status;
        this.info = info;
        this.symptom = symptom;
        this.otherdesc = otherdesc;
        this.clength = clength;
        this.thumburl = thumburl;
        this.picurl = picurl;
        this.prescribedata = prescribedata;
    }
}
