/*
 * Bundles the card, basic and med parts of one medical history, matching the three nested objects
 * in the sample. Nothing here checks that a part is present, so any of them may be null.
 */
package com.talveno.doctor.mvp.model;

public class MedicalHistoryModel {

    /**
     * card : {"pic":"us","name":"哈哈哈","sex":"男","age":"23","input":"6","vipdate":"1970-01-01","isvip":"1970-01-01"}
     * basic : {"height":"171","weight":"69","education":"本科","profession":""}
     * med : {"tips":"你家都没门有能有狗吧","store":"【红色快捷】五毒粉","comment":"掌握如何哦酸奶和遍历哦哦哦哦"}
     */

    public MedicalHistoryCard card;
    public MedicalHistoryBasic basic;
    public MedicalHistoryMed med;

    public MedicalHistoryModel() {
    }

    public MedicalHistoryModel(MedicalHistoryCard card, MedicalHistoryBasic basic, MedicalHistoryMed med) {
        this.card = card;
        this.basic = basic;
        this.med = med;
    }


}
