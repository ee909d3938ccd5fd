/*
 * Callbacks a main-screen presenter uses to fill doctor info, a call-area list and the
 * newest-dynamic list, set several String badges, offer an update and end a refresh; implementers
 * must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.mvp.model.MainNewListModel;

import java.util.List;

public interface MainView extends LifecycleOwner {
    void setRCallAreaView(List<QiangDanPatientModel> datas);
    /**
     * Five String parameters in fixed order: imgUrl, doctorName, yiyuanFenlei, yiyuanName,
     * keshiName; since all share one type, a swapped argument still compiles.
     */
    void setDoctorInfoView(String imgUrl, String doctorName, String yiyuanFenlei, String yiyuanName, String keshiName);

    void setNewestDynamicView(List<MainNewListModel> datas);

    void finishRefresh();
    void setDoctorBadge(String badge);
    void setUpdate(DownLoadModel newVersionData, boolean isFocus);
    void setCustomerBadge(String badge);

    void setCustomerInfo(String medicalPersonnelStatus, String badge);

    void showNYBL(boolean isShow);

    void setPhoneConsultationBadge(String badge);

    void setPicTextConsultationBadge(String badge);

    void setOfflineConsultationBadge(String badge);

    void setMentalHealthBadge(String badge);

    void setRevisitDispensingBadge(String badge);
}
