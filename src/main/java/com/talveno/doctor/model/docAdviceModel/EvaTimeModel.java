package com.talveno.doctor.model.docAdviceModel;

/**
 * One choice of time until the next evaluation: value is the number, type its unit.
 */
public class EvaTimeModel {
    public String title;
    public String value;
    public String type;

    public EvaTimeModel() {
    }
}
