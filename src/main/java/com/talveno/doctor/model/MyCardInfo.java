/*
 * Wraps a MyCardData together with errormsg and operate strings; it does not implement
 * Serializable, although the MyCardData it holds does.
 */
package com.talveno.doctor.model;

public class MyCardInfo {
    public MyCardData data;
    public String errormsg;
    public String operate;


    public MyCardInfo(MyCardData data, String errormsg, String operate) {
        this.data = data;
        this.errormsg = errormsg;
        this.operate = operate;
    }

    public MyCardInfo() {
    }
}
