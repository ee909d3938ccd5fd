/*
 * Lists the shared preference keys for locally saved values.
 */
package com.talveno.doctor.constant;

/**
 * 文件说明：保存到本地的key值
 */
public interface SPConstant {

    /**
     * 第一次发送网络请求保存的token
     */
    String UTOKEN = "utoken";
    /**
     * 保存该轮询映射的返回码
     */
    String IMG_LIST = "img_list";
    /**
     * 判断是否自动登录
     */
    String ISLOGIN = "islogin";
    /**
     * Keys for the logged-in doctor's name, id and picture.
     */
    String DOCTORNAME = "doctor_name";
    /**
     * Kept separate from IM_DOCTOR_KEY, which holds the id returned by the chat connection rather
     * than the account id.
     */
    String DOCTORID = "doctor_id";
    /**
     * Key for the doctor's own picture.
     */
    String MYPIC = "mypic";
    /** 融云连接token */
    String PUSH_TOKEN = "push_token";
    /** 隐私绑定id */
    String PUSH_TOKEN_id = "push_token_id";
    /** 融云连接成功返回的用户id */
    String IM_DOCTOR_KEY = "IM_DOCTOR_KEY";
    /** 推送帮推自定义内容 */
    String PUSH = "PUSH";

    /**
     * 是否第一次直接进入app 在app中
     */
    String ISFIRST = "isfirst";
    /**
     * 是否第一次直接进入app 在欢迎页改
     */
    String ISFIRST2 = "isfirst2";
    /**
     * 隐私协议返回码
     */
    String PRIVACY_POLICY = "Privacy_Policy";

}
