/*
 * Serializable holder for a single thumburl string, null unless it is passed to the constructor or
 * assigned.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class ThumburlModel implements Serializable {


    public String thumburl;

    public ThumburlModel() {
        super();
    }

    public ThumburlModel(String thumburl) {
        this.thumburl = thumburl;
    }
}
