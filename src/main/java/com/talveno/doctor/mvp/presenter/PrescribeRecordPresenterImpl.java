/*
 * Loads a patient's prescription records page by page through a ViewModel and passes each result
 * to the view as either a refresh or a further page. The constructor registers one observer on the
 * ViewModel's data. refresh and loadMore set the flags that this observer later reads, then
 * request through loadPrescribeRecord with the current page. refresh resets page to 0, and each
 * successful non-empty result replaces it with the page value the server returned.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.PrescribeRecordModel;
import com.talveno.doctor.mvp.view.PrescribeRecordView;
import com.talveno.doctor.mvp.viewmodel.ResivitMedicRecordViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

public class PrescribeRecordPresenterImpl implements PrescribeRecordPresenter {

    private PrescribeRecordView mView;
    private ResivitMedicRecordViewModel mViewModel;
    private int page = 0;
    //是否是加载更多
    private boolean loadMore;
    //是否刷新
    private boolean isRefresh;
    public PrescribeRecordPresenterImpl(PrescribeRecordView mView){
        this.mView = mView;
        // The view must be a Fragment, since it is cast to one to get the ViewModel, and it is
        // also the lifecycle owner of the observer.
        mViewModel = ViewModelProviders.of((Fragment) mView).get(ResivitMedicRecordViewModel.class);
        mViewModel.getData().observe(this.mView, new Observer<PrescribeRecordModel>() {
            @Override
            public void onChanged(PrescribeRecordModel prescribeRecordModel) {
                if (mViewModel.getStatus() == Status.SUCCESS && prescribeRecordModel != null) {
                    if(prescribeRecordModel.list.size() >0){
                        // An empty result keeps the old page. If the server answers page "3" with
                        // items, the next loadMore sends "3".
                        page = Integer.parseInt(prescribeRecordModel.page);
                    }
                    // refresh and loadMore always set the two flags to opposite values, so at most
                    // one branch runs; before either is called, neither runs.
                    if(loadMore){
                        if(prescribeRecordModel.list.size() == 0) {
                            mView.noMore();
                        }else{
                            mView.finishLoadMore(prescribeRecordModel.list);
                        }
                    }

                    if(isRefresh){
                        mView.finishRefresh(prescribeRecordModel.list);
                    }
                }else {
                    mView.showToast("加载数据失败");
                }
            }
        });
    }

    public void loadPrescribeRecord(String patientid){
        mViewModel.setHttpValue(String.valueOf(page),patientid);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void loadMore(String patientid) {
        isRefresh =false;
        loadMore = true;
        loadPrescribeRecord(patientid);
    }

    @Override
    public void refresh(String patientid) {
        page = 0;
        isRefresh =true;
        loadMore = false;
        loadPrescribeRecord(patientid);
    }
}
