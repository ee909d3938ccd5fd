/*
 * Sends the app's HTTP calls through the shared CallServer queue. Caller parameters are encrypted
 * into a single "d" field, and for plain requests the reply is decrypted and handled according to
 * its "operate" field. Each guarded call asks the RequestPool singleton whether the RequestObject
 * is already pooled and returns early if so; otherwise it adds the object and removes it again in
 * onFinish, or in request's catch block when setup throws. request shows a wait dialog only if no
 * answer arrives within 100 ms, shows server errors in an alert, and on a "login" reply stores the
 * new token and posts an EventBus event. executeUploadZip compresses an image with Luban before
 * handing it to executeUpload, which adds the file part and forwards callbacks to the caller.
 */
package com.talveno.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.dialog.WaitDialog;
import com.orhanobut.logger.Logger;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HttpUtils {

    /**
     * Sends one encrypted request tied to an activity. The caller's HttpListener receives start,
     * success, failure and finish, while this method itself handles the wait dialog, error alerts
     * and login replies.
     */
    public static void request(final RequestObject requestObject,
                               final Context context, final HttpListener httpListener) {
        // The queue and toasts use the application context, so the pending request does not hold
        // the activity; the activity is reached only through the weak reference below.
        final Context mContext = context.getApplicationContext();
        // Precondition: context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException before the pool is touched.
        final AppCompatActivity activity = (AppCompatActivity) context;
        final WeakReference activityWeakReference = new WeakReference(activity);
        final WaitDialog mWaitDialog = new WaitDialog(activity);
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one, normally the main thread.
        final Handler handler = new Handler();
        RequestPool pool = RequestPool.getInstance();
        // A request already pooled is dropped silently, with no listener callback and no dialog.
        if (pool.isQuestExit(requestObject)) {
            return;
        } else {
            // The entry added here is removed in onFinish, or in the catch below when setting up
            // the request throws.
            pool.addRequest(requestObject);

            Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

            try {
                // The parameter string is encrypted with SafeUtils.DESencrypt and sent as the form
                // field "d"; onSucceed decrypts the reply with the same key string.
                request.add("d", SafeUtils.DESencrypt(requestObject.getRequestPara(), "CHANGEME"));
                request.addHeader("appVersion", CommentUtil.getAppVersionName(App.getInstance()));

                CallServer.getRequestInstance().add(mContext, 0, request, new OnResponseListener<String>() {
                    // Set once a result arrives; the delayed runnable in onStart reads it, so a
                    // fast reply suppresses the dialog.
                    boolean isfinish = false;

                    @Override
                    public void onStart(int what) {

                        if (httpListener != null) {
                            httpListener.onStart(what);
                        }

                        // Example: a reply at 60 ms sets isfinish before this runs at 100 ms, so
                        // the dialog never appears; a reply at 300 ms finds the dialog showing,
                        // and onFinish dismisses it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity mActivity = (Activity) activityWeakReference.get();

                                if (!isfinish && mWaitDialog != null && !mWaitDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
                                    mWaitDialog.show();
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        Activity mActivity = (Activity) activityWeakReference.get();

                        // If the activity is gone or finishing, the caller's onSucceed is skipped
                        // and the reply is not parsed at all.
                        if (mActivity != null && !mActivity.isFinishing()) {

                            if (httpListener != null) {
                                httpListener.onSucceed(what, response);
                            }

                            isfinish = true;

                            String json = null;

                            try {
                                // A decryption failure only prints the trace and leaves json null,
                                // which getSinglePara turns into "error".
                                json = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.v("httpUtils 返回数据 json=\n" + json);

                            // getSinglePara returns "error" for null json, bad JSON or a missing
                            // field; that matches neither case, so such replies get no handling
                            // here beyond the caller's own onSucceed.
                            String access = JsonUtils.getSinglePara(json, "operate");
                            switch (access) {
                                case "failed":
                                    String msg = JsonUtils.getSinglePara(json, "errormsg");

                                    // The server's errormsg becomes the alert text; the button's
                                    // listener adds no action of its own.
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

                                    // "data" is itself a JSON object that getSinglePara returns as
                                    // JSON text, so its fields can be read in turn; if it is
                                    // missing, utoken and islogin both become "error" and are
                                    // stored as such.
                                    String dataInfo = JsonUtils.getSinglePara(json, "data");

                                    String utoken = JsonUtils.getSinglePara(dataInfo, "utoken");
                                    String islogin = JsonUtils.getSinglePara(dataInfo, "islogin");

                                    // Both values are written to SPUtils before the EventBus event
                                    // "3" is posted.
                                    SPUtils.put(mContext, "utoken", utoken);
                                    SPUtils.put(mContext, "islogin", islogin);

                                    //广播消息
                                    EventBus.getDefault().post(new EventBusUtil("3"));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         final Exception exception, int responseCode,
                                         long networkMillis) {

                        Activity mActivity = (Activity) activityWeakReference.get();

                        // Same liveness check as onSucceed: for a gone activity, neither the
                        // caller nor the user hears of the failure.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (httpListener != null) {
                                httpListener.onFailed(what, url, tag, exception, responseCode, networkMillis);
                            }

                            isfinish = true;

                            // Dismissed here and again in onFinish; the isShowing check skips
                            // dismiss when the dialog is already closed.
                            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }

                            // Every failure shows the same network hint, whatever the exception or
                            // response code.
                            CommentUtil.showSingleToast(mContext, "请检查您的网络~");
                        }

                    }

                    @Override
                    public void onFinish(int what) {
                        Activity mActivity = (Activity) activityWeakReference.get();

                        // The pool removal after this block runs even when the activity is gone,
                        // so a request whose screen has closed still leaves the pool.
                        if (mActivity != null && !mActivity.isFinishing()) {

                            isfinish = true;

                            if (httpListener != null) {
                                httpListener.onFinish(what);
                            }

                            // On the success path the wait dialog closes here, since onSucceed
                            // does not dismiss it.
                            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                                mWaitDialog.dismiss();
                            }

                        }

                        //将本次请求从请求池移除
                        RequestPool.getInstance().removeRequest(requestObject);
                    }
                });
            }catch (Exception e) {
                // Reached if encryption, the version lookup or queuing throws: the entry is
                // released, the exception text is toasted, and the caller's listener gets no
                // callback.
                pool.removeRequest(requestObject);
                CommentUtil.showSingleToast(mContext,e.toString());
            }

        }

    }

    /**
     * Sends the raw parameter string as "d" without the RequestPool check, DESencrypt or the
     * appVersion header, so the same RequestObject can be in flight several times; every callback
     * goes to l unchanged.
     */
    public static void requestCanRepeat(final RequestObject requestObject,
                                        final Context context, OnResponseListener<String> l) {
        Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

        request.add("d", requestObject.getRequestPara());
        CallServer.getRequestInstance().add(context, 0, request, l);
    }

    /**
     * Maps the method name case-insensitively, e.g. "Post" gives POST; any other name, such as
     * "put", returns null, which every caller here passes straight to NoHttp.createStringRequest.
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
     * Sends the file part "photo" with the encrypted "d" field; the caller supplies the wait
     * dialog, and the pooled entry is released in onFinish.
     */
    public static void executeUpload(final RequestObject requestObject, Binary binary,
                                     final Context context, final WaitDialog mWaitDialog, final HttpListener httpListener) {
        RequestPool pool = RequestPool.getInstance();

        if (pool.isQuestExit(requestObject)) {
            return;
        } else {

            pool.addRequest(requestObject);

            Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

            // If encryption or the header lookup throws, the exception is swallowed and the
            // request still goes out without the parts not yet added.
            try {
                request.add("d", SafeUtils.DESencrypt(requestObject.getRequestPara(), "CHANGEME"));
                request.addHeader("appVersion", CommentUtil.getAppVersionName(App.getInstance()));
            } catch (Exception e) {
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
                    // The wait dialog is dismissed only inside this null check, so with a null
                    // httpListener the dialog the caller passed is left as it is.
                    if (httpListener != null) {
                        httpListener.onFinish(what);

                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }
                    //将本次请求从请求池移除
                    RequestPool.getInstance().removeRequest(requestObject);
                }
            });
        }
    }

    /**
     * Same as the other executeUpload, except that the file part's field name is filedId instead
     * of "photo".
     */
    public static void executeUpload(final RequestObject requestObject, Binary binary, String filedId,
                                     final Context context, final WaitDialog mWaitDialog, final HttpListener httpListener) {
        RequestPool pool = RequestPool.getInstance();

        if (pool.isQuestExit(requestObject)) {
            return;
        } else {

            pool.addRequest(requestObject);

            Request<String> request = NoHttp.createStringRequest(requestObject.getUrl(), getRequestMethod(requestObject));

            try {
                request.add("d", SafeUtils.DESencrypt(requestObject.getRequestPara(), "CHANGEME"));
                request.addHeader("appVersion", CommentUtil.getAppVersionName(App.getInstance()));
            } catch (Exception e) {
            }
            request.add(filedId, binary);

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
                        httpListener.onFinish(what);

                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }
                    //将本次请求从请求池移除
                    RequestPool.getInstance().removeRequest(requestObject);
                }
            });
        }
    }

    /**
     * Shows its own wait dialog at once, compresses file with Luban, then uploads the result as
     * "photo" through executeUpload, whose onFinish dismisses this dialog when httpListener is not
     * null.
     */
    public static void executeUploadZip(final RequestObject requestObject, File file,
                                        Context context, final HttpListener httpListener) {
        final Context mContext = context.getApplicationContext();
        // Unlike request, context is not cast to an activity here.
        final WaitDialog mWaitDialog = new WaitDialog(context);

        if (!mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }

        // ignoreBy(500) sets Luban's size threshold, in kilobytes, below which the file is passed
        // on uncompressed.
        Luban.with(mContext).load(file).ignoreBy(500).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Binary binary = new FileBinary(file);
                // The application context is passed on, so the upload queue does not hold the
                // activity.
                executeUpload(requestObject, binary, mContext, mWaitDialog, httpListener);
            }

            @Override
            public void onError(Throwable e) {
                // On a compression error nothing is uploaded and the pool is not touched; the
                // dialog closes and the user is asked to upload again.
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                CommentUtil.showSingleToast(mContext, "上传失败,请重新上传");
            }
        }).launch();
    }

}
