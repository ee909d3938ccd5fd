/*
 * Converts encrypted Retrofit response bodies. Each body is DES-decrypted with a fixed key, read
 * as an Envelope, and dispatched on its operate field. Only "successed" returns a value: the data
 * field, parsed with the shared Gson into the requested type. Every other known operate throws a
 * matching exception, and an unknown one throws JsonSyntaxException. A "login" reply first stores
 * the new token and login flag through tryLogout and posts an EventBus event, then the logout
 * exception is thrown.
 */
package com.talveno.doctor.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;
import com.talveno.doctor.retrofit.exception.DesDecryptException;
import com.talveno.doctor.retrofit.exception.OperationEndException;
import com.talveno.doctor.retrofit.exception.OperationFailedException;
import com.talveno.doctor.retrofit.exception.OperationFreshException;
import com.talveno.doctor.retrofit.exception.OperationLogoutException;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.L;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class DesDecryptConverterFactory extends Converter.Factory {
    private static final String TAG = "DesDecryptConverterFactory";
    /**
     * Shared instance from GsonSingleton, used both for the envelope and for the payload.
     */
    private Gson gson;

    public DesDecryptConverterFactory() {
        gson = GsonSingleton.get();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, Object> converter = new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                String result = value.string();
                String decrypted;
                //解析
                try {
                    decrypted = SafeUtils.DESdecrypt(result, "CHANGEME");
                    L.d("OkHttp", "convert: 解密后的数据" + decrypted);
                } catch (Exception e) {
                    Logger.v("bad response\n " + result);
                    throw new DesDecryptException(e);
                }
                //解析范型
                Envelope envelope = gson.fromJson(decrypted, Envelope.class);
                // Gson returns null for empty input, so an empty decrypted string ends up here.
                if (envelope == null) {
                    throw new JsonSyntaxException("空字符串json");
                }
                switch (envelope.operate) {
                    case Envelope.OP_END:
                        //操作异常Tip
                        throw new OperationEndException(envelope.errormsg);
                    case Envelope.OP_FRESH:
                        throw new OperationFreshException("operate_fresh");
                    case Envelope.OP_LOGIN:
                        // If tryLogout throws, the toast and OperationLogoutException below are
                        // skipped and the caller gets JsonSyntaxException instead.
                        tryLogout(decrypted);
                        CommentUtil.showSingleToast(App.getInstance(),envelope.errormsg);
                        throw new OperationLogoutException(envelope.errormsg);
                    case Envelope.OP_FAIL:
                        //抛出失败异常
                        throw new OperationFailedException(envelope.errormsg);
                    case Envelope.OP_SUCCEED:
                        //正确返回
                        String dataStr = JsonUtils.getSinglePara(decrypted, "data");
                        try {
                            Object obj;
                            obj = gson.fromJson(dataStr, type);
                            return obj;
                        } catch (JsonSyntaxException e) {
                            // An empty array that cannot be parsed into the target type, such as
                            // an object model, becomes null. Any other mismatched payload is
                            // returned as its raw string.
                            if ("[]".equals(dataStr)) {
                                return null;
                            }
                            // 无法按目标类型解析时返回原始字符串
                            return dataStr;
                        }
                    default:
                        throw new JsonSyntaxException("无法识别的operate");
                }
            }

            // Re-parses the decrypted text as Envelope<LogoutModel> to reach the typed data. It
            // succeeds only when operate is "login" and data is non-null. Otherwise, and for any
            // other exception, it throws JsonSyntaxException.
            private void tryLogout(String decrypted) throws JsonSyntaxException {
                try {
                    Type type = new TypeToken<Envelope<LogoutModel>>() {
                    }.getType();
                    Envelope<LogoutModel> logout = gson.fromJson(decrypted, type);
                    if (logout.isLogin() && logout.data != null) {
                        SPUtils.put(App.getInstance(), "utoken", logout.data.utoken);
                        SPUtils.put(App.getInstance(), "islogin", logout.data.islogin);
                        // The event is posted only after both values are saved, so subscribers
                        // reading SPUtils get the new token.
                        EventBus.getDefault().post(new EventBusUtil("3"));

                    } else {
                        throw new JsonSyntaxException("operate==login, data==null");
                    }
                } catch (JsonSyntaxException e) {
                    throw e;
                } catch (Exception e) {
                    throw new JsonSyntaxException(e);
                }
            }
        };
        return converter;
    }
}
