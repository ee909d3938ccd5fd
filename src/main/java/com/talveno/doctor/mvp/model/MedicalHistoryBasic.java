/*
 * Basic body and background details for a medical history, each one kept as a string without
 * parsing.
 */
package com.talveno.doctor.mvp.model;

public class MedicalHistoryBasic {

    public String id;
    public String height;  //身高
    public String weight;  //体重
    public String idcard;    //编号
    public String education; //学历
    public String profession;//职业

    public MedicalHistoryBasic() {
    }

    /**
     * The constructor skips id, so id stays null unless it is assigned afterwards.
     */
    public MedicalHistoryBasic(String height, String weight,String idcard, String education, String profession) {
        this.height = height;
        this.weight = weight;
        this.idcard = idcard;
        this.education = education;
        this.profession = profession;
    }
}
