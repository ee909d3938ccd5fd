/*
 * Pairs an inspectId with an inspectDate as public strings, set directly or by the constructor;
 * instances are Serializable.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class DocCheckModel implements Serializable {
    public String inspectId;
    public String inspectDate;

    public DocCheckModel() {
    }

    public DocCheckModel(String inspectId, String inspectDate) {
        this.inspectId = inspectId;
        this.inspectDate = inspectDate;
    }
}
