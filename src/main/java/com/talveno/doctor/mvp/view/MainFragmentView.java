/*
 * Contract between a home-screen presenter and its fragment: parameterless navigation callbacks
 * open other screens, setters push banner, dynamic-feed, call-count and message data, and downLoad
 * hands over version data with a boolean flag. Implementers must also be androidx LifecycleOwners,
 * so each supplies a Lifecycle.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.model.CBIModel;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.model.TopcontentModel;
import com.talveno.doctor.mvp.model.MainNewListModel;

import java.util.List;

public interface MainFragmentView extends LifecycleOwner {
    void setTextNumber();

    void intoLookDown();

    void intoNowTel();

    void startChart();

    void startRevisit();

    void editTime();

    void downLoad(DownLoadModel doctorAppVersion, boolean type);

    void intoMyCard();

    void intoTelDown();

    void intoMessage();

    void httpSuccessed();

    void intoGuide();

    void intoForum();

    void intoEvaluateSetting();

    void showDynamicNoData();

    void setBannerData(List<TopcontentModel> datas);

    void setDynamicRcy(List<CBIModel> datas, boolean showAllMsg);

    void showHaveBed(String text);

    /**
     * Takes five Strings in a fixed order: morningRest, afterRest, morningTelStatus,
     * afternoonTelStatus, then timer; because all share one type, swapped arguments still compile.
     */
    void setTelNumber(String morningRest, String afterRest, String morningTelStatus, String afternoonTelStatus, String timer);

    void showYNBL(boolean readyEvaluate);

    /**
     * The list comes with an int timeout whose unit this interface does not fix.
     */
    void setNowTelData(List<QiangDanPatientModel> data, int timeout);

    void showSwitchVew(List<MainNewListModel> mainNewListData);

    void upDataNewMessage(MainChartMessage chartMessage);

    void initData();
}
