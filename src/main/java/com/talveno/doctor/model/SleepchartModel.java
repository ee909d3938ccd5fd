/*
 * Serializable pair of a name string and a url string, both left null by the empty constructor.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class SleepchartModel implements Serializable {


    public String name;
    public String url;

    public SleepchartModel() {
        super();
    }

    public SleepchartModel(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
