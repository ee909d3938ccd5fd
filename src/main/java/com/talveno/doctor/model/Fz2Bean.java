package com.talveno.doctor.model;

/**
 * One research group of a project; isselect is "Y" when the patient is already in it.
 */
public class Fz2Bean {

    private String pid;
    private String gid;
    private String title;
    private String isselect;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }
}
