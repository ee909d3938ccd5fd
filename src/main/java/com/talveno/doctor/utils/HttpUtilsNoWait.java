/*
 * Runs the same request and upload flow as HttpUtils, but never shows a wait dialog. Parameters
 * are encrypted into "d", and the RequestObject stays in RequestPool until onFinish. A decrypted
 * reply is dispatched on its "operate" field either to an error alert or to storing a new login
 * token and posting an EventBus event. Failures reach only the caller's listener, with no toast,
 * and the upload sends no appVersion header.
 */
package com.talveno.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class HttpUtilsNoWait {

    /**
     * Like HttpUtils.request without the dialog; the activity is needed only to show the alert on
     * a "failed" reply.
     */
    public static void request(final RequestObject requestObject,
                               final Context context, final HttpListener httpListener) {
        final Context mContext = context.getApplicationContext();

        RequestPool pool = RequestPool.getInstance();
        // A pooled duplicate returns silently, with no callbacks.
        if (pool.isQuestExit(requestObject)) {
            return;
        } else {
            pool.addRequest(requestObject);

            Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

            try {
                request.add("d", SafeUtils.DESencrypt(requestObject.getRequestPara(), "CHANGEME"));
                request.addHeader("appVersion", CommentUtil.getAppVersionName(App.getInstance()));

                // The cast sits inside the try, so a context that is not an AppCompatActivity is
                // caught below, where the entry is released and the exception text is toasted.
                final AppCompatActivity activity = (AppCompatActivity) context;
                final WeakReference activityWeakReference = new WeakReference(activity);

                CallServer.getRequestInstance().add(mContext, 0, request, new OnResponseListener<String>() {
                    boolean isfinish = false;

                    @Override
                    public void onStart(int what) {
                        if (httpListener != null) {
                            httpListener.onStart(what);
                        }
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        String json = null;

                        try {
                            // Decryption runs before the activity check, so the reply is decrypted
                            // even if the screen has closed; a failure leaves json null.
                            json = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Logs requestObject's own string form under the tag "json"; the decrypted
                        // reply itself is not logged here.
                        Log.v("json","请求地址："+requestObject);

                        Activity mActivity = (Activity) activityWeakReference.get();

                        // The caller's onSucceed and the reply handling are both skipped when the
                        // activity is gone or finishing.
                        if (mActivity != null && !mActivity.isFinishing()) {

                            if (httpListener != null) {
                                httpListener.onSucceed(what, response);
                            }

                            isfinish = true;

                            // A null json, bad JSON or a missing field yields "error", which
                            // neither case handles.
                            String access = JsonUtils.getSinglePara(json, "operate");
                            switch (access) {
                                case "failed":
                                    String msg = JsonUtils.getSinglePara(json, "errormsg");
                                    new AlertDialog(mActivity).builder().setMsg(msg)
                                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                    break;
                                case "login":
                                    String errormsg = JsonUtils.getSinglePara(json, "errormsg");

                                    CommentUtil.showSingleToast(mContext, errormsg);

                                    // If "data" is missing, "error" is stored for both utoken and
                                    // islogin.
                                    String dataInfo = JsonUtils.getSinglePara(json, "data");

                                    String utoken = JsonUtils.getSinglePara(dataInfo, "utoken");
                                    String islogin = JsonUtils.getSinglePara(dataInfo, "islogin");

                                    SPUtils.put(mContext, "utoken", utoken);
                                    SPUtils.put(mContext, "islogin", islogin);

                                    EventBus.getDefault().post(new EventBusUtil("3"));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         final Exception exception, int responseCode,
                                         long networkMillis) {
                        // Unlike HttpUtils, the caller is told of failures even when the activity
                        // is gone, and no network toast is shown.
                        if (httpListener != null) {
                            httpListener.onFailed(what, url, tag, exception, responseCode, networkMillis);
                        }
                        isfinish = true;
                    }

                    @Override
                    public void onFinish(int what) {
                        // onFinish neither checks the activity nor touches any dialog, so the pool
                        // entry is released for every request that reached the queue.
                        isfinish = true;

                        if (httpListener != null) {
                            httpListener.onFinish(what);
                        }

                        //将本次请求从请求池移除
                        RequestPool.getInstance().removeRequest(requestObject);
                    }
                });
            }catch (Exception e){
                // Reached if encryption, the version lookup, the activity cast or queuing throws;
                // the entry is released so the same RequestObject can be sent again.
                pool.removeRequest(requestObject);
                CommentUtil.showSingleToast(mContext,e.toString());
            }

        }

    }

    /**
     * Sends the raw parameter string as "d" with no pool check, encryption or header; all
     * callbacks go to l.
     */
    public static void requestCanRepeat(final RequestObject requestObject,
                                        final Context context, OnResponseListener<String> l) {
        Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

        request.add("d", requestObject.getRequestPara());

        CallServer.getRequestInstance().add(context, 0, request, l);
    }

    /**
     * Case-insensitive "get" or "post" map to GET or POST; any other name returns null.
     */
    public static RequestMethod getRequestMethod(RequestObject requestObject) {
        RequestMethod result = null;
        if (requestObject.getRequestMethod().equalsIgnoreCase("get")) {
            result = RequestMethod.GET;
        } else if (requestObject.getRequestMethod().equalsIgnoreCase("post")) {
            result = RequestMethod.POST;
        }

        return result;
    }

    /**
     * Uploads binary as "photo" beside the encrypted "d". Encryption errors only print a trace and
     * the request is still sent, and no appVersion header is added.
     */
    public static void executeUpload(final RequestObject requestObject, Binary binary,
                                     final Context context, final HttpListener httpListener) {
        RequestPool pool = RequestPool.getInstance();

        if (pool.isQuestExit(requestObject)) {
            return;
        } else {
            pool.addRequest(requestObject);

            Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

            try {
                request.add("d", SafeUtils.DESencrypt(requestObject.getRequestPara(), "CHANGEME"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.add("photo", binary);

            CallServer.getRequestInstance().add(context, 0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    if (httpListener != null) {
                        httpListener.onStart(what);
                    }
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (httpListener != null) {
                        httpListener.onSucceed(what, response);
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag,
                                     final Exception exception, int responseCode,
                                     long networkMillis) {

                    if (httpListener != null) {
                        httpListener.onFailed(what, url, tag, exception, responseCode, networkMillis);
                    }
                }

                @Override
                public void onFinish(int what) {

                    if (httpListener != null) {
                        // The listener is forwarded unconditionally, and the pool entry is
                        // released whether or not a listener was given.
                        httpListener.onFinish(what);
                    }

                    //将本次请求从请求池移除
                    RequestPool.getInstance().removeRequest(requestObject);
                }
            });
        }
    }
}
