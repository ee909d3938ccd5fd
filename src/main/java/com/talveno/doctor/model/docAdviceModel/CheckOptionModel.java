/*
 * Pairs an inspectid with an inspecttitle as public strings, set directly or by the constructor;
 * instances are Serializable.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class CheckOptionModel implements Serializable {
    public String inspectid;
    public String  inspecttitle;

    public CheckOptionModel() {
    }

    public CheckOptionModel(String inspectid, String inspecttitle) {
        this.inspectid = inspectid;
        this.inspecttitle = inspecttitle;
    }
}
