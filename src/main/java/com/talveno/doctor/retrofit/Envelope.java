/*
 * Gson model for the decrypted reply wrapper read by DesDecryptConverterFactory. operate holds one
 * of the five OP_ strings, errormsg the message for failures, and data the typed payload.
 */
package com.talveno.doctor.retrofit;

public class Envelope<T> {
    public static final String OP_FAIL = "failed";
    public static final String OP_FRESH = "fresh";
    public static final String OP_SUCCEED = "successed";
    public static final String OP_LOGIN = "login";
    public static final String OP_END = "end";

    public String operate;
    public String errormsg;
    public T data;

    public boolean isGood() {
        return OP_SUCCEED.equals(this.operate);
    }

    public boolean isLogin() {
        return OP_LOGIN.equals(this.operate);
    }
}
