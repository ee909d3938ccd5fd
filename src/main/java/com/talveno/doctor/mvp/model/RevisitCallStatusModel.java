/*
 * Holds status and mobile strings, set directly or by the two-argument constructor.
 */
package com.talveno.doctor.mvp.model;

public class RevisitCallStatusModel {
    public String status;
    public String mobile;

    public RevisitCallStatusModel() {
    }

    public RevisitCallStatusModel(String status, String mobile) {
        this.status = status;
        this.mobile = mobile;
    }

}
