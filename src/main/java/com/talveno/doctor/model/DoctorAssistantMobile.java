/*
 * Holds three private phone-number strings behind plain getters and setters. The only constructor
 * is the implicit one, so each field stays null until its setter runs.
 */
package com.talveno.doctor.model;

public class DoctorAssistantMobile {

    private String mobile;
    private String advisory_mobile;
    private String revisit_mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdvisory_mobile() {
        return advisory_mobile;
    }

    public void setAdvisory_mobile(String advisory_mobile) {
        this.advisory_mobile = advisory_mobile;
    }

    public String getRevisit_mobile() {
        return revisit_mobile;
    }

    public void setRevisit_mobile(String revisit_mobile) {
        this.revisit_mobile = revisit_mobile;
    }
}
