/*
 * Serializable wrapper around one public picurl string, which is declared after its two
 * constructors.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class ImageUrlModel implements Serializable{

    public ImageUrlModel(String picurl) {
        this.picurl = picurl;
    }
    public ImageUrlModel() {
    }
    public String picurl;
}
