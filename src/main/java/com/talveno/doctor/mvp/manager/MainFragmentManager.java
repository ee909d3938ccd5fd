/*
 * Fetches main-screen data over three POST requests that share one flow. The parameter map is
 * serialized to JSON and sent through an HTTP helper, and the response body is DES-decrypted. Its
 * "operate" field decides whether the "data" field is parsed with fastjson and handed to
 * OnHttpDataListener.onSuccess. The helper's finish and failure events are forwarded to the
 * listener's onFinish and onFailed. The three methods differ in helper, parsed model and what they
 * deliver: a MainFragmentModel, the list inside it, or a MainCBTModel.
 */
package com.talveno.doctor.mvp.manager;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MainCBTModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.model.MainFragmentModel;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

/**
 * Implements all three request interfaces so one instance can serve every fetch a caller needs.
 */
public class MainFragmentManager implements HttpFirstManager,HttpSecondManager,HttpThirdManager {
    @Override
    public void getFirstHttpData(String url, Map maps, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        // The map becomes the JSON request body; the URL selects the endpoint.
        String jsondata1 = JsonUtils.mapToJson(maps);
        HttpUtilsNoWait.request(new RequestObject(url, jsondata1,
                RequestMethod.POST.toString()), baseActivity, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String sign = null;

                // If decryption throws, the stack trace is printed and sign stays null, and that
                // null is still passed on to getSinglePara.
                try {
                    sign = SafeUtils.DESdecrypt(response.get(),
                            "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(sign,
                        "operate");
                // Only the exact string "successed" counts as success here; any other value leads
                // to neither onSuccess nor onFailed from this method.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(sign,
                            "data");
                    MainFragmentModel mainFragmentModel = JSONObject.parseObject(data,MainFragmentModel.class);
                    // The listener receives the parsed MainFragmentModel as an Object and must
                    // cast it back.
                    onHttpDataListener.onSuccess(mainFragmentModel);
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                // onFinish is forwarded whenever the helper reports completion, independent of the
                // operate check.
                onHttpDataListener.onFinish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                onHttpDataListener.onFailed();
            }
        });
    }

    @Override
    public void getSecondHttpData(String url, Map maps, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        String jsondata1 = JsonUtils.mapToJson(maps);
        HttpUtilsNoWait.request(new RequestObject(url, jsondata1,
                RequestMethod.POST.toString()), baseActivity, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String sign = null;

                try {
                    sign = SafeUtils.DESdecrypt(response.get(),
                            "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(sign,
                        "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(sign,
                            "data");
                    MainFragmentModel mainFragmentModel = JSONObject.parseObject(data,MainFragmentModel.class);
                    // Only the rcall.rcallData list is delivered, not the whole model; for a list
                    // of three entries, "--msize:3" is printed and onSuccess receives that list.
                    List<?> mList = mainFragmentModel.rcall.rcallData;
                    System.out.println("--msize:"+mList.size());
                    onHttpDataListener.onSuccess(mList);
                } else {
                    // Unlike the first request, a non-success operate here is reported through
                    // onFailed.
                    onHttpDataListener.onFailed();
                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                onHttpDataListener.onFinish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                onHttpDataListener.onFailed();
            }
        });
    }

    @Override
    public void getThirdHttpData(String url, Map maps, BaseActivity baseActivity, final OnHttpDataListener onHttpDataListener) {
        String jsondata1 = JsonUtils.mapToJson(maps);
        // This request goes through HttpUtils rather than HttpUtilsNoWait, the only call in this
        // class to do so.
        HttpUtils.request(new RequestObject(url, jsondata1,
                RequestMethod.POST.toString()), baseActivity, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String sign = null;

                try {
                    sign = SafeUtils.DESdecrypt(response.get(),
                            "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(sign,
                        "operate");
                // Success parses data into MainCBTModel; any other operate value, including
                // "none", triggers no success or failure callback.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(sign,
                            "data");
                    MainCBTModel mainCBTModel = JSONObject.parseObject(data,MainCBTModel.class);
                    onHttpDataListener.onSuccess(mainCBTModel);
                } else if (operate.equals("none")) {

                }
            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                onHttpDataListener.onFinish();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Transport failures reach the listener as a bare onFailed, dropping the exception
                // and response code.
                onHttpDataListener.onFailed();
            }
        });
    }
}
