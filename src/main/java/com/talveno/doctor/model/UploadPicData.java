package com.talveno.doctor.model;

/**
 * What the server returns for an uploaded picture: the picture's id.
 */
public class UploadPicData {
    private String picid;

    public String getPicid() {
        return picid;
    }
}
