/*
 * An event made of a message string and up to four optional objects. Each constructor overload
 * fills the slots in the order obj, secObj, thirdObj, fourthObj and leaves the rest null, and
 * setters can change any slot afterwards.
 */
package com.talveno.doctor.utils;

/**
 * EventBus 消息通知页面已更新
 */

public class EventBusUtil {

    /**
     * The slots are typed Object, so a receiver casts each one to whatever type the sender put
     * there for this message.
     */
    private String mMsg;
    private Object thirdObj;
    private Object fourthObj;
    private Object obj;
    private Object secObj;

    /**
     * With only a message, all four object slots stay null.
     */
    public EventBusUtil(String msg) {
        this.mMsg = msg;
    }

    public EventBusUtil(String msg, Object obj) {
        this.mMsg = msg;
        this.obj = obj;
    }

    public EventBusUtil(String msg, Object obj, Object obj2) {
        this.mMsg = msg;
        this.obj = obj;
        this.secObj = obj2;
    }

    public EventBusUtil(String msg, Object obj, Object obj2, Object obj3) {
        this.mMsg = msg;
        this.obj = obj;
        this.secObj = obj2;
        this.thirdObj = obj3;
    }

    public EventBusUtil(String msg, Object obj, Object obj2, Object obj3, Object obj4) {
        this.mMsg = msg;
        this.obj = obj;
        this.secObj = obj2;
        this.thirdObj = obj3;
        this.fourthObj = obj4;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setmMsg(String msg) {
        this.mMsg = msg;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getSecObj() {
        return secObj;
    }

    public void setSecObj(Object secObj) {
        this.secObj = secObj;
    }

    public Object getThirdObj() {
        return thirdObj;
    }

    public void setThirdObj(Object thirdObj) {
        this.thirdObj = thirdObj;
    }

    public Object getFourthObj() {
        return fourthObj;
    }

    public void setFourthObj(Object fourthObj) {
        this.fourthObj = fourthObj;
    }
}
