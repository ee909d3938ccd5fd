package com.talveno.doctor.mvp.model;

/**
 * One named entry of a case section and its value.
 */
public class IntractableCaseitemModel {

    public String name;
    public String val;

    public IntractableCaseitemModel() {
    }
}
