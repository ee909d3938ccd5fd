/*
 * Combines patient info with one diagnose section and a list of medical sections, each section
 * being a title with named items.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class IntractableCaseDetailModel {

    public IntractableCaseDetailInfo info;
    public IntractableCaseInnerModel diagnose;
    public List<IntractableCaseInnerModel> medical;

    public IntractableCaseDetailModel() {
    }

    /**
     * The constructor takes medical before diagnose, the reverse of the field order.
     */
    public IntractableCaseDetailModel(IntractableCaseDetailInfo info, List<IntractableCaseInnerModel> medical, IntractableCaseInnerModel diagnose) {
        this.info = info;
        this.medical = medical;
        this.diagnose = diagnose;
    }
}
