/*
 * Holder of six public strings that each default to an empty string, so the getters return empty
 * rather than null until values are assigned; it has getters only.
 */
package com.talveno.doctor.model;

public class MentalHealthBean {

    public String pic = "";
    public String name = "";
    public String mentaldate = "";
    public String tokenid = "";
    public String callstatus = "";
    public String mentalid = "";

    public String getMentalid() {
        return mentalid;
    }

    public String getCallstatus() {
        return callstatus;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getMentaldate() {
        return mentaldate;
    }

    public String getTokenid() {
        return tokenid;
    }
}
