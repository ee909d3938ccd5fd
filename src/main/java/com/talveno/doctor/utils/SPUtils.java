/*
 * Static helpers over the private "config" preferences file shared with PrefUtils, plus readers
 * for the stored login session. Getters return "", false or 0 for absent keys unless a default is
 * passed. put writes asynchronously with apply.
 */
package com.talveno.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.UserData;

public class SPUtils {

    public static SharedPreferences getSharedPreference(Context context){

        return context.getSharedPreferences("config",Context.MODE_PRIVATE);
    }

    public static String getString(Context context,String key){

        return getSharedPreference(context).getString(key,"");
    }

    public static boolean getBoolean(Context context,String key){

        return getSharedPreference(context).getBoolean(key,false);
    }

    public static boolean getBoolean(Context context,String key,boolean def){

        return getSharedPreference(context).getBoolean(key,def);
    }

    public static int getInt(Context context,String key){

        return getSharedPreference(context).getInt(key,0);
    }

    public static int getInt(Context context,String key,int defaultValue){

        return getSharedPreference(context).getInt(key,defaultValue);
    }

    /**
     * Only String, Boolean and Integer values are written. Any other type, or null, matches no
     * branch, so apply then saves nothing new.
     */
    public static void put(Context context,String key,Object value){

        SharedPreferences.Editor editor=getSharedPreference(context).edit();

        if(value instanceof String){

            editor.putString(key, (String) value);

        }else if(value instanceof  Boolean){

            editor.putBoolean(key, (boolean) value);
        }else if(value instanceof Integer){

            editor.putInt(key,(int)value);
        }

        // apply updates memory at once and writes to disk in the background, so a later read in
        // this process already sees the value.
        editor.apply();
    }


    // 获取 utoken 令牌
    public static String getUtoken(){

        return getString(App.getInstance(),"utoken");
    }


    @Nullable
    public static UserData getUserData(){

        // Reads through the application instance, so no caller context is needed.
        String doctorId=SPUtils.getString(App.getInstance(),"doctor_id");
        String u_token=SPUtils.getString(App.getInstance(),"utoken");
        String is_login=getString(App.getInstance(),"islogin");
        // Any empty field, for example a blank "utoken", makes the whole result null; UserData is
        // built only when all three keys hold text.
        String[] arr=new String[]{doctorId,u_token,is_login};
        for (int i=0;i<arr.length;i++){

            if(TextUtils.isEmpty(arr[i])){

                return null;
            }
        }
        return new UserData(doctorId,u_token,is_login);
    }
}
