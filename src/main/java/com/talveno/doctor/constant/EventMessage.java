/*
 * Defines the string codes that identify event messages passed between screens. The codes are the
 * distinct decimal strings "0" to "11". Receivers must compare them with equals, and two-digit
 * codes such as "10" and "11" must be matched in full, not by their first character.
 */
package com.talveno.doctor.constant;

/**
 * Only constants; there is no state and no behaviour.
 */
public class EventMessage {
    /**
     * //获取会诊信息
     */
    public final static String UPDATA = "1";
    /**
     * //发送获取传过来的值
     */
    public final static String GETNUMBER = "2";
    /**
     * 返回消息界面
     */
    public final static String DOWN = "3";
    /**
     * 直接返回会诊页面
     */
    public final static String GO = "4";
    /**
     * 发送请求，获取MID
     */
    public final static String GETNUMBERTEL = "5";
    /**
     * 有更新没完成的数据进来
     */
    public final static String SAVEMONEY = "6";
    /**
     * //离开页面，关闭活动
     */
    public final static String CLOSE = "0";
    /**
     * 更新更新完成的数据
     */
    public final static String UPDATAL = "7";
    /**
     * 更新文字输入
     */
    public final static String UPDATAI = "8";
    /**
     * 消息界面激活抢操作
     */
    public final static String QIANG = "9";
    /**
     * 下载进度
     */
    public final static String DONWLOAD = "10";

    /**
     * 上传完成返回外层
     */
    public final static String UPLAODTEL = "11";
}
