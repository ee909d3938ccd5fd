/*
 * Data holder for one diagnosis item; every field, checked included, is a string, so any selection
 * state is carried as text rather than as a boolean.
 */
package com.talveno.doctor.mvp.model;

public class DiagnoseItemModel {

    public String did;
    public String categoryid;
    public String name;
    public String checked;
    public String childname;

    public DiagnoseItemModel() {
    }

    public DiagnoseItemModel(String did, String categoryid, String name, String checked, String childname) {
        this.did = did;
        this.categoryid = categoryid;
        this.name = name;
        this.checked = checked;
        this.childname = childname;
    }
}
