/*
 * Converts maps to JSON text and reads single string fields from JSON objects.
 */
package com.talveno.doctor.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String mapToJson(Map map){
        return JSON.toJSONString(map);
    }

    /**
     * Returns field str1 of JSON object str as a string, with nested objects coming back as JSON
     * text; a null str, invalid JSON or a missing field all yield "error".
     */
    public static String getSinglePara(String str, String str1){
        String result;

        if (str!=null){
            try {
                JSONObject jsonObject = new JSONObject(str);
                result = jsonObject.getString(str1);
            } catch (JSONException e) {
                result = "error";
                e.printStackTrace();
            }
        }else {
            result = "error";
        }

        return result;
    }
}
