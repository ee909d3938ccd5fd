/*
 * Uploads a doctor's signature image for a revisit. saveDoctorAutoGraph compresses the image with
 * Luban into a folder on external storage and hands the result to uploadImg. uploadImg posts it
 * with NoHttp and publishes the decrypted server data through the base class's status and data.
 * revisitIdLiveData must hold the revisit id before saveDoctorAutoGraph runs, because the id is
 * read only when the upload request is built. startUpload sends the same file and id through the
 * Retrofit client instead.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.app.App;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RevisitDoctorSignViewModel extends BaseViewModel<String> {
    public RevisitDoctorSignViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Revisit id sent with the signature. Its current value is read each time an upload request is
     * built, not when the image is chosen.
     */
    public MutableLiveData<String> revisitIdLiveData =new MutableLiveData<>();
    public MutableLiveData<String> isRecordLiveData=new MutableLiveData<>();

    /**
     * Luban passes files of 500 KB or less through without compressing them. If compression fails,
     * onError uploads the original file instead, so an upload is attempted either way.
     */
    public void saveDoctorAutoGraph(File file){
        final String path = file.getAbsolutePath();
        final String resultDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Club/download/";
        File resultDirFile = new File(resultDir);
        // The result of mkdirs is ignored. It returns false when the folder already exists, and
        // the flow continues in that case.
        resultDirFile.mkdirs();
        Luban.with(App.getInstance())
                .load(path)
                .ignoreBy(500)
                .setTargetDir(resultDir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadImg(file);
                    }
                }).launch();
    }



    /**
     * Sends utoken from shared preferences and the revisit id as a JSON body, with the image
     * attached as the "pic" part.
     */
    private void uploadImg(final File imgFile){
        Map<String, String> params = new HashMap<>();
        String utoken = SPUtils.getString(App.getInstance(), "utoken");
        params.put("utoken", utoken);
        params.put("revisitid",revisitIdLiveData.getValue());
        String json = JsonUtils.mapToJson(params);
        String url = "https://service.clinicapp.example/Doctor_API_2_0/PatientManage/Revisit/saveAutograph";
        RequestObject request = new RequestObject(url, json, RequestMethod.POST.toString());
        FileBinary binary = new FileBinary(imgFile);
        HttpUtils.executeUpload(request, binary, "pic", App.getInstance(), null, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
                // The reply is DES-decrypted before its operate and data fields are read. Only
                // operate equal to "successed" counts as success, and any other value gives FAILED
                // with null data. A missing operate makes equals throw, and the catch turns that
                // into FAILED too.
                try {
                    String json=SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                    String operate = JsonUtils.getSinglePara(json, "operate");
                    String data = JsonUtils.getSinglePara(json, "data");
                    Log.e("TAG", "json:"+json);
                    if (operate.equals("successed")){
                        setStatus(Status.SUCCESS);
                        setData(data);
                        // The uploaded file is deleted only after a successful reply. When
                        // compression failed, this file is the caller's original image.
                        if(imgFile.exists()){
                            imgFile.delete();
                        }
                    }else{
                        setStatus(Status.FAILED);
                        setData(null);
                    }
                }catch (Exception exp) {
                    exp.printStackTrace();
                    setStatus(Status.FAILED);
                    setData(null);
                }
            }

            // Network or HTTP failures reported by NoHttp end as FAILED with null data, and no
            // file is deleted.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                setStatus(Status.FAILED);
                setData(null);
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }



    /**
     * Sends the revisit id and file through the Retrofit client. Any HTTP reply sets SUCCESS with
     * the body and deletes the file. Only a transport failure gives FAILED with null data.
     */
    private void startUpload(final File imgFile){
        Call<String> call=RetrofitSingleton.get().saveDoctorAutoGraph(revisitIdLiveData.getValue(),imgFile);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                setStatus(Status.SUCCESS);
                setData(response.body());
                if(imgFile.exists()){
                    imgFile.delete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);

            }
        });
    }

}
