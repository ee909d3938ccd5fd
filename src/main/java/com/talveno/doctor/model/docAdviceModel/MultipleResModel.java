/*
 * Pairs a resolveId with a resolveTitle as public strings; it does not implement Serializable.
 */
package com.talveno.doctor.model.docAdviceModel;

public class MultipleResModel {
    public String resolveId;
    public String resolveTitle;

    public MultipleResModel() {
    }

    public MultipleResModel(String resolveId, String resolveTitle) {
        this.resolveId = resolveId;
        this.resolveTitle = resolveTitle;
    }
}
