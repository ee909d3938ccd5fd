/*
 * Turns every Retrofit response body into a result by reading its code, data and msg fields as
 * JSON. A code of 200 gives data parsed to the requested type, falling back to the raw data
 * string. Code 440 and any other code raise different exceptions that carry msg. On success, a
 * popup object inside data is shown as a toast on the main thread before the value is returned.
 */
package com.talveno.doctor.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.app.App;
import com.talveno.doctor.retrofit.exception.OperationFailedNewException;
import com.talveno.doctor.retrofit.exception.OperationMsgException;
import com.talveno.doctor.retrofit.exception.SystemException;
import com.talveno.doctor.ui.view.toast.AwardToast;
import com.talveno.doctor.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 描述:根据 code 码处理响应, 200:操作成功
 */

public class DecryptConverterFactoryNew extends Converter.Factory {


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, Object> converter = new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // The body can be read only once, so the whole string is kept and each field is
                // pulled from it.
                String result = value.string();


                String code = JsonUtils.getSinglePara(result, "code");

                String data = JsonUtils.getSinglePara(result, "data");
                String msg = JsonUtils.getSinglePara(result, "msg");

                if (code.equals("200")) {

                    // This is a plain substring test: any data text containing "popup" triggers
                    // the lookup, and an empty extracted value shows nothing.
                    if (data.contains("popup")) {
                        String smsg = JsonUtils.getSinglePara(data, "popup");

                        if (!TextUtils.isEmpty(smsg)) {
                            String title = JsonUtils.getSinglePara(smsg, "title");
                            String content = JsonUtils.getSinglePara(smsg, "content");
                            // convert runs off the main thread, so the toast is posted to the main
                            // looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AwardToast.makeText(App.getInstance(), title, content, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    // A 200 reply with an empty msg is still treated as a failure and raises
                    // SystemException with an empty message.
                    if (TextUtils.isEmpty(msg)) {
                        throw new SystemException("");
                    }

                    try {
                        return JSON.parseObject(data, type);
                    } catch (Exception e) {
                        return data;
                    }

                } else if (code.equals("440")) {
                    throw new OperationMsgException(msg);
                } else {
                    throw new OperationFailedNewException(msg);
                }

            }
        };
        return converter;
    }

}
