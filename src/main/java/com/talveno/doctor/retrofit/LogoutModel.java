/*
 * Plain holder of two public string fields, with no behavior.
 */
package com.talveno.doctor.retrofit;

public class LogoutModel {
    public String utoken;
    public String islogin;
}
