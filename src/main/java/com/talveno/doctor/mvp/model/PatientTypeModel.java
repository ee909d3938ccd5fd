/*
 * Describes one patient option group with a title, a name, a type string and a list of ValueModel
 * options; the sample shows each option as an id paired with a value.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PatientTypeModel {

    /**
     * title : 渐退疗法
     * name : 退药方案名称
     * type : 4
     * option : [{"id":"2","value":"1"},{"id":"3","value":"2"}]
     */

    public String title;
    public String name;
    public String type;
    public List<ValueModel> option;

    public PatientTypeModel() {

    }

    public PatientTypeModel(String title, String name, String type, List<ValueModel> option) {
        this.title = title;
        this.name = name;
        this.type = type;
        this.option = option;
    }
}
