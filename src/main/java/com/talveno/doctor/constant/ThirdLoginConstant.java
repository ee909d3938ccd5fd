/*
 * Defines the Bundle extra keys for passing login and room details to another screen: account
 * name, nickname, password, server address and port, room id and room password.
 */
package com.talveno.doctor.constant;

/**
 * An interface used only to hold these constants; its fields are implicitly public, static and
 * final, so the modifiers add nothing.
 */
public interface ThirdLoginConstant {

    /**
     * 用户账号
     */
    public static final String BUNDLE_USERNAME = "userName";

    /**
     * 昵称
     */
    public static final String BUNDLE_NICKNAME = "nickname";

    /**
     * 用户密码
     */
    public static final String BUNDLE_PASSWORD = "userPwd";

    /**
     * 服务器ip
     */
    public static final String BUNDLE_SERVER_ADDRESS = "svrAddress";

    /**
     * 服务器端口号
     */
    public static final String BUNDLE_SERVER_PORT = "svrPort";

    /**
     * 房间id
     */
    public static final String BUNDLE_SERVER_ROOMID = "roomId";
    /**
     * 房间密码
     */
    public static final String BUNDLE_ROOM_PASSWORD = "roomPwd";
}
