/*
 * Main view data with doctor details, several status strings and two lists, rcall and newlist;
 * unlike in MainFragmentModel, rcall here is a list of QiangDanPatientModel.
 */
package com.talveno.doctor.mvp.model;

import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.model.QiangDanPatientModel;

import java.util.List;

public class MainFragmentNewModel {

    public String appoint;
    public String visit;
    public String revisitnum;
    public String doctorname;
    public String doctorpic;
    public String doctortitle;
    public String doctorhospital;
    public String isfree;
    public String showcase;
    public String mental;
    public DownLoadModel versioninfo;
    public String forceupdate;
    public String mattess;
    public String mattessurl;
    public String custom;
    public String custompic;
    public String ischecked;
    /**
     * No constructor is declared, so only the implicit no-argument one exists and every field is
     * filled by assignment.
     */
    public List<QiangDanPatientModel> rcall;
    public List<MainNewListModel> newlist;
}
