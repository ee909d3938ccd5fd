/*
 * Serializable record of four public strings: id, proid, name and status. They are set together in
 * that order or left null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PowerModel implements Serializable {

    public String id;
    public String proid;
    public String name;
    public String status;

    public PowerModel() {
        super();
    }

    public PowerModel(String id, String proid, String name, String status) {
        this.id = id;
        this.proid = proid;
        this.name = name;
        this.status = status;
    }
}
