/*
 * Serializable holder of five public strings, including separate state and stauts fields. The full
 * constructor sets them in field order, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class CityModel implements Serializable {
    public String cityid;
    public String provinceid;
    public String state;
    public String city;
    public String stauts;

    public CityModel(String cityid, String provinceid, String state, String city, String stauts) {
        this.cityid = cityid;
        this.provinceid = provinceid;
        this.state = state;
        this.city = city;
        this.stauts = stauts;
    }

    public CityModel() {
    }
}
