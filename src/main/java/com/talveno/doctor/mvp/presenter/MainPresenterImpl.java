/*
 * Drives the home tab: the view model fetches the home data, and this presenter passes each
 * successful result to the view's doctor card, badges, entry switches and update prompt. Unread
 * counts come from the local database instead: stored push messages not marked read, and the
 * per-chat unread numbers. They are shown as two badges and their sum is posted over EventBus. The
 * presenter also listens on that bus, so initView must run before chat-message events can trigger
 * a recount, and onDestroy unregisters it.
 */
package com.talveno.doctor.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.mvp.activity.MessageActivity;
import com.talveno.doctor.mvp.model.MainFragmentNewModel;
import com.talveno.doctor.mvp.view.MainView;
import com.talveno.doctor.mvp.viewmodel.MainFragmentViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Presenter for the home tab. The view must be a Fragment, since the constructor casts it to one.
 */
public class MainPresenterImpl implements MainPresenter {

    private MainView mView;
    private MainFragmentViewModel mViewModel;

    public MainPresenterImpl(MainView mView) {
        this.mView = mView;
        // The view model is scoped to the fragment, so it outlives configuration changes while the
        // fragment lives; a view that is not a Fragment makes this cast throw ClassCastException.
        mViewModel = ViewModelProviders.of((Fragment) mView).get(MainFragmentViewModel.class);
        mViewModel.getData().observe(this.mView, new Observer<MainFragmentNewModel>() {
            @Override
            public void onChanged(MainFragmentNewModel model) {
                // The refresh indicator stops on every update, including failures and null data,
                // so a pull-to-refresh ends even when nothing new is shown.
                MainPresenterImpl.this.mView.finishRefresh();
                // Results from a failed or unfinished status are dropped, and the view keeps what
                // it showed before.
                if (mViewModel.getStatus() == Status.SUCCESS && model != null) {
                    showMainData(model);
                }
            }
        });
    }

    private void showMainData(MainFragmentNewModel model) {
        mView.setDoctorInfoView(model.doctorname, model.doctortitle, model.doctorpic, model.doctorhospital, model.ischecked);
        mView.setRCallAreaView(model.rcall);
        mView.setNewestDynamicView(model.newlist);
        // Flags arrive as strings and only exactly "1" counts as true; "0", null or anything else
        // passes false.
        mView.showNYBL("1".equals(model.showcase));
        mView.setPhoneConsultationBadge(model.appoint);
        mView.setOfflineConsultationBadge(model.visit);
        mView.setRevisitDispensingBadge(model.revisitnum);
        mView.setMentalHealthBadge(model.mental);
        mView.setCustomerInfo(model.custom, model.custompic);
        // The update prompt appears only when version info has a non-empty v; the second argument
        // is whether forceupdate equals "1".
        if (model.versioninfo != null && !TextUtils.isEmpty(model.versioninfo.v)) {
            mView.setUpdate(model.versioninfo, "1".equals(model.forceupdate));
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initHttpData(BaseActivity context) {

    }

    //客户服务部: 医小管家的消息列表
    @Override
    public void toCustomerPage() {
        Fragment fragment = (Fragment) mView;
        // getActivity() is null while the fragment is detached; the tap is then ignored instead of
        // building an Intent with no context.
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), MessageActivity.class));
        }
    }

    @Override
    public void getMainData() {
        // The remote load is asynchronous and its result reaches the observer set up in the
        // constructor, while the local unread counts below are read from the database right away.
        mViewModel.getMainData();
        getCustomerAndPicTextNoReadNum();
    }

    /**
     * Customer badge: unread messages of the 医小管家 list. Picture-text badge: unread chat messages.
     * The sum goes to the main tab.
     */
    @Override
    public void getCustomerAndPicTextNoReadNum() {
        int customerNum = 0;
        // A message counts as unread unless readed is exactly "1", so null counts as unread; three
        // messages with "1", "0" and null give customerNum 2.
        for (ActiveMessage message : GreenDaoDBUtil.getDaoSession().getActiveMessageDao().loadAll()) {
            if (!"1".equals(message.getReaded())) {
                customerNum++;
            }
        }
        int picTextNum = 0;
        for (MainChartMessage message : GreenDaoDBUtil.getDaoSession().getMainChartMessageDao().loadAll()) {
            // Adds up each chat's unread number; chats with 2 and 5 unread give 7.
            picTextNum += message.getNoReadNumber();
        }
        mView.setCustomerBadge(String.valueOf(customerNum));
        mView.setPicTextConsultationBadge(String.valueOf(picTextNum));
        // With the numbers above this posts 9 under "main_message_num". This presenter reacts only
        // to "receive_chart_message", so its own post does not start another recount.
        EventBus.getDefault().post(new EventBusUtil("main_message_num", customerNum + picTextNum));
    }

    /**
     * MainThread mode delivers the event on the UI thread, so the database read and badge updates
     * below run there.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBusUtil event) {
        if ("receive_chart_message".equals(event.getMsg())) {
            getCustomerAndPicTextNoReadNum();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so this works whether or not initView ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
