/*
 * Holds symptom and symdesc strings; TakeOrderModel keeps one of these as its info field.
 */
package com.talveno.doctor.mvp.model;

public class TakeOrderInfoModel {
    public String symptom;
    public String symdesc;

    public TakeOrderInfoModel() {
    }

    public TakeOrderInfoModel(String symptom, String symdesc) {
        this.symptom = symptom;
        this.symdesc = symdesc;
    }

}
