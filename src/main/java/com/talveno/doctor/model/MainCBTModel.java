/*
 * Holds a list of CBIModel items and a page value as a string; the constructor stores the list
 * reference as passed.
 */
package com.talveno.doctor.model;

import java.util.List;

public class MainCBTModel {
    public List<CBIModel> list;
    public String page;

    public MainCBTModel(List<CBIModel> list, String page) {
        this.list = list;
        this.page = page;
    }

    public MainCBTModel() {
    }
}
