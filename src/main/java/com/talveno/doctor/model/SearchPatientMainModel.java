/*
 * Serializable named list of SearchPatientModel entries. The constructor takes the name first and
 * the list second, and the empty one leaves both null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;
import java.util.List;

public class SearchPatientMainModel implements Serializable {

    public String name;
    public List<SearchPatientModel> list;


    public SearchPatientMainModel(String name, List<SearchPatientModel> list) {
        this.name = name;
        this.list = list;
    }

    public SearchPatientMainModel() {
        super();
    }
}
