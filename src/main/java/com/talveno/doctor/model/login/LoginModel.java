/*
 * Six public string fields, including doctorid, utoken and islogin; with no constructor, all start
 * null.
 */
package com.talveno.doctor.model.login;

public class LoginModel {

    public String doctorid;
    public String utoken;
    public String name;
    public String pushtoken;
    public String pic;
    public String islogin;
}
