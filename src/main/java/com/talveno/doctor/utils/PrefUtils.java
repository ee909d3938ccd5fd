/*
 * Static typed getters and setters over the private "config" preferences file, the same file
 * SPUtils reads and writes. Each setter saves with commit, which writes synchronously and blocks
 * the calling thread until the write finishes. The success result of commit is dropped.
 */
package com.talveno.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        // Reading a key that was stored under another type throws ClassCastException, since
        // SharedPreferences does not convert between types.
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        // commit rather than apply, so the value is already on disk when the setter returns.
        sp.edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key,
                                   String defValue) {
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        return sp.getString(key, defValue);

    }

    public static void SetString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }


    /**
     * defValue is returned only when the key is absent; a stored 0 is returned as 0.
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }


    public static void SetInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("config",
                context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }


    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context
                .getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);

    }

    public static void SetLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).commit();
    }


}
