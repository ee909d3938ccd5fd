package com.talveno.doctor.mvp.model;

/**
 * One option of a patient filter. isSelect is set on the client only.
 */
public class ValueModel {

    public String name;
    public String value;
    public boolean isSelect;

    public ValueModel() {
    }
}
