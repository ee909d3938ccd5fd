/*
 * Serializable record of four public strings: id, provid, name and stauts. The four-argument
 * constructor fills them in that order, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class ProvinceModel implements Serializable {


    public String id;
    public String provid;
    public String name;
    public String stauts;

    public ProvinceModel() {
        super();
    }

    public ProvinceModel(String id, String provid, String name, String stauts) {
        this.id = id;
        this.provid = provid;
        this.name = name;
        this.stauts = stauts;
    }
}
