/*
 * Aggregate of values for a main view: an RcallModel, the appoint, visit and revisitnum strings, a
 * DownLoadModel versioninfo with forceupdate, the mattess and mattessurl strings, custom, and a
 * list of TopcontentModel entries.
 */
package com.talveno.doctor.mvp.model;

import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.model.RcallModel;
import com.talveno.doctor.model.TopcontentModel;

import java.util.List;

public class MainFragmentModel {

    public RcallModel rcall;
    public String appoint;
    public String visit;
    public String revisitnum;
    public DownLoadModel versioninfo;
    public String forceupdate;
    public String mattess;
    public String mattessurl;
    public String custom;
    public List<TopcontentModel> topcontent;

    public MainFragmentModel() {
    }

    /**
     * The parameter order differs from the field order, because topcontent comes fifth, before
     * versioninfo, so positional calls must follow this signature and not the field list.
     */
    public MainFragmentModel(RcallModel rcall, String appoint, String visit, String revisitnum, List<TopcontentModel> topcontent, DownLoadModel versioninfo, String forceupdate, String mattess, String mattessurl, String custom) {
        this.rcall = rcall;
        this.appoint = appoint;
        this.visit = visit;
        this.revisitnum = revisitnum;
        this.topcontent = topcontent;
        this.versioninfo = versioninfo;
        this.forceupdate = forceupdate;
        this.mattess = mattess;
        this.mattessurl = mattessurl;
        this.custom = custom;
    }
}
