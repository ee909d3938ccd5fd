/*
 * Holds userid, utoken and islogin as strings; islogin is text, so checks on it compare string
 * values.
 */
package com.talveno.doctor.mvp.model;

public class UserData {
    public String userid;
    public String utoken;
    public String islogin;

    public UserData() {
    }

    public UserData(String userid, String utoken, String islogin) {
        this.userid = userid;
        this.utoken = utoken;
        this.islogin = islogin;
    }

}
