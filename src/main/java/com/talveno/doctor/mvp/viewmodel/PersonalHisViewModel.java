/*
 * Drives a disease-list screen. Two lookups fetch a PersonalHisModel by search text and publish it
 * through the base class's status and data. Four add and delete calls change entries on the server
 * and report back only through a ComorBidListener. getHttpData and getHttpBodyData write into the
 * same status and data, so whichever response arrives last is what observers see. The add and
 * delete calls never touch status or data. On failure they only call the callback's own onFailed,
 * and the listener hears nothing. Every request is sent asynchronously with Retrofit's enqueue.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.PersonalHisModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class PersonalHisViewModel extends BaseViewModel<PersonalHisModel> {
    public PersonalHisViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Looks up the diagnosis disease list for searchValue. Success stores the model with SUCCESS.
     * Failure stores null with FAILED, so observers do not keep showing the list from an earlier
     * search.
     */
    public void getHttpData(String searchValue) {
        Call<PersonalHisModel> call = RetrofitSingleton.get().getDiseaseListForDiagnose(searchValue);
        HsmCallBack<PersonalHisModel> callBack = new HsmCallBack<PersonalHisModel>() {
            @Override
            protected void onSuccess(Call<PersonalHisModel> call, PersonalHisModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            protected void onFailed(Call<PersonalHisModel> call, Throwable t) {
                super.onFailed(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        call.enqueue(callBack);
    }

    /**
     * Removes a disease by name. The server's response text is dropped, and the listener only gets
     * onDeleteSuccess. A null listener is accepted and simply skipped.
     */
    public void deleteDiesase(String diseaseName,ComorBidListener comorBidListener) {
        Call<String> call = RetrofitSingleton.get().deleteDiseaseListForDiagnose(diseaseName);
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                if(comorBidListener!=null){
                    comorBidListener.onDeleteSuccess();
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        call.enqueue(callBack);
    }

    /**
     * Adds a disease by name and id. The response string goes unchanged to onAddSuccess, so the
     * listener receives whatever text the server returns as the new id.
     */
    public void addDiesase(String diseaseName,String id,ComorBidListener comorBidListener) {
        Call<String> call = RetrofitSingleton.get().addDiseaseListForDiagnose(diseaseName,id);
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                if(comorBidListener!=null){
                    comorBidListener.onAddSuccess(response);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        call.enqueue(callBack);
    }



    /**
     * Same flow as getHttpData, but against getDiseaseListForDiagnoseQt. Its result replaces
     * whatever getHttpData stored, since both share one data holder.
     */
    public void getHttpBodyData(String searchValue) {
        Call<PersonalHisModel> call = RetrofitSingleton.get().getDiseaseListForDiagnoseQt(searchValue);
        HsmCallBack<PersonalHisModel> callBack = new HsmCallBack<PersonalHisModel>() {
            @Override
            protected void onSuccess(Call<PersonalHisModel> call, PersonalHisModel response) {
                setStatus(Status.SUCCESS);
                setData(response);
            }

            @Override
            protected void onFailed(Call<PersonalHisModel> call, Throwable t) {
                super.onFailed(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        call.enqueue(callBack);
    }
    /**
     * Mirror of addDiesase for the body-list endpoint: the raw response string is forwarded to
     * onAddSuccess when a listener is given.
     */
    public void addBody(String disaseName,String id,ComorBidListener comorBidListener){
        Call<String> call=RetrofitSingleton.get().addBodyListForDiagnose(disaseName,id);
        HsmCallBack<String>callBack=new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                if(comorBidListener!=null){
                    comorBidListener.onAddSuccess(response);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        call.enqueue(callBack);
    }
    /**
     * Mirror of deleteDiesase for the body-list endpoint: only onDeleteSuccess is called, and only
     * on success.
     */
    public void deleteBody(String disaseName,ComorBidListener comorBidListener){
        Call<String> call=RetrofitSingleton.get().deleteBodyListForDiagnose(disaseName);
        HsmCallBack<String> callBack=new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                if(comorBidListener!=null){
                    comorBidListener.onDeleteSuccess();
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        call.enqueue(callBack);
    }


    /**
     * Callback for add and delete results. Neither method runs on failure. onAddSuccess's argument
     * is the raw response body from the add call.
     */
    public interface  ComorBidListener{
        void onAddSuccess(String id);
        void onDeleteSuccess();
    }

}
