/*
 * One titled section of a case, holding a list of IntractableCaseitemModel entries; the sample
 * shows each entry as a name paired with an item text.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class IntractableCaseInnerModel {

    /**
     * title : 个人史、月经史、婚育史
     * items : [{"name":"个人史","item":"无"},{"name":"月经史","item":"正常；"},{"name":"婚育史","item":"婚育史"}]
     */

    public String title;
    public List<IntractableCaseitemModel> items;

    public IntractableCaseInnerModel() {
    }

    public IntractableCaseInnerModel(String title, List<IntractableCaseitemModel> items) {
        this.title = title;
        this.items = items;
    }


}
