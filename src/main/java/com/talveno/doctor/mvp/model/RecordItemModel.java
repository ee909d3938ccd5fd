/*
 * Holds one record item's strings plus three boolean flags in public fields.
 */
package com.talveno.doctor.mvp.model;

public class RecordItemModel {
    public String title;
    public String did;
    public String time;
    public String content;
    public String length;
    public boolean isPlay;
    /**
     * Starts true in both constructors; isPlay and isExpand start false.
     */
    public boolean isUpload=true;
    public boolean isExpand=false;

    public RecordItemModel() {
    }

    /**
     * Arguments run did, content, length, time, title.
     */
    public RecordItemModel(String did, String content,String length,String time,String title) {
        this.did = did;
        this.content=content;
        this.length=length;
        this.time=time;
        this.title=title;
    }

}
