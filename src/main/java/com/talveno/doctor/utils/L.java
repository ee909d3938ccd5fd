package com.talveno.doctor.utils;

import android.util.Log;

/*
 * Log日志操作
 */
public class L {

    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isDebug;// 是否需要打印日志
    private final static String TAG = "way";

    /**
     * 用于运行期间打印输出
     *
     * @param msg
     */
    public static void i(String msg) {
        if (isDebug)
            Log(TAG, msg);
    }

    /**
     * 用于运行期间打印输出
     *
     * @param msg
     */
    public static void d(String msg) {
        if (isDebug)
            Log(TAG, msg);
    }

    /**
     * 用于异常打印
     *
     * @param msg
     */
    public static void e(String msg) {
        if (isDebug)
            Log(TAG, msg);
    }

    /**
     * 用于运行期间打印输出
     *
     * @param msg
     */
    public static void v(String msg) {
        if (isDebug)
            Log(TAG, msg);
    }

    /**
     * 用于运行期间打印输出
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (isDebug)
            Log(tag, msg);
    }

    /**
     * 用于运行期间打印输出
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (isDebug)
            Log(tag, msg);
    }

    /**
     * 用于异常打印
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (isDebug)
            Log(tag, msg);
    }

    /**
     * 用于运行期间打印输出
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (isDebug)
            Log(tag, msg);
    }


    /**
     * 日志输出，过长的内容分段打印
     *
     * @param tag 类型
     * @param msg 打印内容
     */

    public static void Log(String tag, String msg) {
        int p = 2000;
        int length = p + 1 - tag.length();// 每段最多打印的字符数

        while (msg.length() > length) {
            Log.i(tag, msg.substring(0, length));
            msg = msg.substring(length);
        }

        Log.i(tag, msg);
    }

}
