/*
 * Serializable holder of three public strings, groupid, groupname and status, set in that order by
 * the constructor or left null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class GroupListModel implements Serializable {
    public String groupid;
    public String groupname;
    public String status;

    public GroupListModel(String groupid, String groupname, String status) {
        this.groupid = groupid;
        this.groupname = groupname;
        this.status = status;
    }

    public GroupListModel() {
    }
}
