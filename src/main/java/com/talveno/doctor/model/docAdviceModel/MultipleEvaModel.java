/*
 * Pairs an evaId with an evaTitle as public strings; it does not implement Serializable.
 */
package com.talveno.doctor.model.docAdviceModel;

public class MultipleEvaModel {
    public String evaId;
    public String evaTitle;

    public MultipleEvaModel() {
    }

    public MultipleEvaModel(String evaId, String evaTitle) {
        this.evaId = evaId;
        this.evaTitle = evaTitle;
    }
}
