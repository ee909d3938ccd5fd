/*
 * Wraps an UploadPicData payload with errormsg and operate strings, all kept private behind
 * getters and setters. The empty constructor leaves all three null.
 */
package com.talveno.doctor.model;

public class UploadPicFileModel {
    private UploadPicData data;
    private String errormsg;
    private String operate;

    /**
     * Takes data, errormsg and operate in that order. The data reference is stored as given, with
     * no copy.
     */
    public UploadPicFileModel(UploadPicData data, String errormsg, String operate) {
        this.data = data;
        this.errormsg = errormsg;
        this.operate = operate;
    }

    /**
     * Leaves data, errormsg and operate null until the setters are called.
     */
    public UploadPicFileModel() {
    }

    public UploadPicData getData() {
        return data;
    }

    public void setData(UploadPicData data) {
        this.data = data;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
