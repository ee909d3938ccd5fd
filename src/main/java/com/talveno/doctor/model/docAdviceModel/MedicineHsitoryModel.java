/*
 * Serializable holder of four unparsed strings, createtime, brandNum, isstop and mid, which the
 * constructor assigns in that argument order.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class MedicineHsitoryModel implements Serializable{


    public MedicineHsitoryModel() {
    }

    public MedicineHsitoryModel(String createtime, String brandNum, String isstop, String mid) {
        this.createtime = createtime;
        this.brandNum = brandNum;
        this.isstop = isstop;
        this.mid = mid;
    }


    public String createtime;
    public String brandNum;
    public String isstop;
    public String mid;
}
