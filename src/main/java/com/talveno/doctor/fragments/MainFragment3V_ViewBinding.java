/*
 * Connects a MainFragment3V instance to the views of its inflated layout and sends their clicks
 * back to it. The constructor looks up each view in source by resource id and stores the required
 * ones in the fragment's fields. It attaches a DebouncingOnClickListener to fifteen of the views,
 * and each listener forwards to the fragment's single onClick, which must tell the views apart by
 * id. Those clickable views are also kept in the view7f… fields so unbind can detach the listeners
 * later. unbind clears the fragment's fields and the listeners, and may be called only once per
 * binding.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jkb.rollinglayout.RollingLayout;
import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the only link back to the fragment plus the clickable views, so the caller must keep this
 * instance to undo the binding.
 */
public class MainFragment3V_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind treats a null value as a sign that the
     * bindings were already cleared.
     */
    private MainFragment3V target;

    /**
     * Each view7f… field keeps a view that got a click listener. This lets unbind call
     * setOnClickListener(null) on it, including views stored in no fragment field, such as the
     * prescribe layout or the mental health entry.
     */
    private View view7f0901a1;
    private View view7f090111;
    private View view7f090366;
    private View view7f090297;
    private View view7f090411;
    private View view7f09087f;
    private View view7f09050d;
    private View view7f090685;
    private View view7f09050a;
    private View view7f0904ae;
    private View view7f0908ea;
    private View view7f090533;
    private View view7f0904bf;
    private View view7f0901ca;
    private View view7f09043e;

    /**
     * Every lookup is required. If source lacks any of these ids, or a view's type does not match
     * its field, the library throws during construction, and the quoted field or method text goes
     * into the exception message. The layout and the fragment's field types must therefore stay in
     * step.
     */
    public MainFragment3V_ViewBinding(final MainFragment3V target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts, so each badge image field receives a typed
        // BGABadgeImageView rather than a plain View.
        target.mPicTextConsultationBiv = Utils.findRequiredViewAsType(source, R.id.biv_pic_text_consultation, "field 'mPicTextConsultationBiv'", BGABadgeImageView.class);
        target.mRevisitDispensingBiv = Utils.findRequiredViewAsType(source, R.id.biv_revisit_dispensing, "field 'mRevisitDispensingBiv'", BGABadgeImageView.class);
        target.mPhoneConsultationBiv = Utils.findRequiredViewAsType(source, R.id.biv_phone_consultation, "field 'mPhoneConsultationBiv'", BGABadgeImageView.class);
        target.mOfflineConsultationBiv = Utils.findRequiredViewAsType(source, R.id.biv_offline_consultation, "field 'mOfflineConsultationBiv'", BGABadgeImageView.class);
        target.mBivMentalHealth = Utils.findRequiredViewAsType(source, R.id.biv_mental_health, "field 'mBivMentalHealth'", BGABadgeImageView.class);
        target.mRollingLayout = Utils.findRequiredViewAsType(source, R.id.mainRollingLayout, "field 'mRollingLayout'", RollingLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDoctorAvatarCiv = Utils.findRequiredViewAsType(source, R.id.civ_doctor_avatar, "field 'mDoctorAvatarCiv'", CircleImageView.class);
        target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mDoctorNameTv'", TextView.class);
        target.mAuthStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_auth_status, "field 'mAuthStatusImg'", ImageView.class);
        target.mDoctorHospitalTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'mDoctorHospitalTv'", TextView.class);
        // For a view that is both a field and a click target, the untyped view is looked up once
        // and kept in its view7f… field for unbind, then cast into the fragment's field. The
        // message names both uses, so an error for a missing id points at either one.
        view7f0901a1 = Utils.findRequiredView(source, R.id.difficult_case, "field 'mDifCaseLayout' and method 'onClick'");
        target.mDifCaseLayout = Utils.castView(view7f0901a1, R.id.difficult_case, "field 'mDifCaseLayout'", ConstraintLayout.class);
        // The debouncing listener drops a click that arrives before the main thread has run its
        // re-enable step, so a fast double tap reaches onClick only once. doClick passes the
        // clicked view through so onClick can read its id.
        view7f0901a1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090111 = Utils.findRequiredView(source, R.id.btv_customer, "field 'mCustomerBtv' and method 'onClick'");
        target.mCustomerBtv = Utils.castView(view7f090111, R.id.btv_customer, "field 'mCustomerBtv'", BGABadgeTextView.class);
        view7f090111.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up without a type, so mTwoDividerView receives the plain View that
        // findRequiredView returns.
        target.mTwoDividerView = Utils.findRequiredView(source, R.id.divider_two, "field 'mTwoDividerView'");
        target.mQuickOrderTv = Utils.findRequiredViewAsType(source, R.id.tv_quick_order, "field 'mQuickOrderTv'", TextView.class);
        target.mQuickOrderLayout = Utils.findRequiredViewAsType(source, R.id.ll_quick_order, "field 'mQuickOrderLayout'", LinearLayout.class);
        target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.textNodata = Utils.findRequiredViewAsType(source, R.id.text_nodata, "field 'textNodata'", TextView.class);
        // Same find, cast and listen sequence as difficult_case, here for the layot_1 row.
        view7f090366 = Utils.findRequiredView(source, R.id.layot_1, "field 'layot1' and method 'onClick'");
        target.layot1 = Utils.castView(view7f090366, R.id.layot_1, "field 'layot1'", LinearLayout.class);
        view7f090366.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090297 = Utils.findRequiredView(source, R.id.ib_quick_order, "field 'ibQuickOrder' and method 'onClick'");
        target.ibQuickOrder = Utils.castView(view7f090297, R.id.ib_quick_order, "field 'ibQuickOrder'", ImageButton.class);
        view7f090297.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are click targets only. This binding stores them in no fragment
        // field, so its view7f… field is the only reference kept for detaching the listener.
        view7f090411 = Utils.findRequiredView(source, R.id.main_prescribe_layout, "method 'onClick'");
        view7f090411.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09087f = Utils.findRequiredView(source, R.id.tv_prescribe_record, "method 'onClick'");
        view7f09087f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09050d = Utils.findRequiredView(source, R.id.pic_text_consultation, "method 'onClick'");
        view7f09050d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090685 = Utils.findRequiredView(source, R.id.revisit_dispensing, "method 'onClick'");
        view7f090685.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09050a = Utils.findRequiredView(source, R.id.phone_consultation, "method 'onClick'");
        view7f09050a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0904ae = Utils.findRequiredView(source, R.id.offline_consultation, "method 'onClick'");
        view7f0904ae.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0908ea = Utils.findRequiredView(source, R.id.use_medicine_check, "method 'onClick'");
        view7f0908ea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090533 = Utils.findRequiredView(source, R.id.project_evaluation, "method 'onClick'");
        view7f090533.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0904bf = Utils.findRequiredView(source, R.id.outpatient_time, "method 'onClick'");
        view7f0904bf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0901ca = Utils.findRequiredView(source, R.id.doctor_info_layout, "method 'onClick'");
        view7f0901ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last click target. Adding a new one needs a lookup here, a view7f… field and a matching
        // detach in unbind.
        view7f09043e = Utils.findRequiredView(source, R.id.mental_health, "method 'onClick'");
        view7f09043e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor. The fragment's view fields are set to null so the fragment holds
     * no views once its layout is gone. Each listener is removed so the views no longer reference
     * the fragment through their anonymous listeners.
     */
    @Override
    public void unbind() {
        MainFragment3V target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, and the work goes through the local
        // copy, so a failure partway still leaves the binding marked as unbound.
        this.target = null;

        // Each fragment field the constructor assigned is reset, including those whose views also
        // carry a listener. Views bound only for clicks have no fragment field and are handled
        // below.
        target.mPicTextConsultationBiv = null;
        target.mRevisitDispensingBiv = null;
        target.mPhoneConsultationBiv = null;
        target.mOfflineConsultationBiv = null;
        target.mBivMentalHealth = null;
        target.mRollingLayout = null;
        target.mRecyclerView = null;
        target.mDoctorAvatarCiv = null;
        target.mDoctorNameTv = null;
        target.mAuthStatusImg = null;
        target.mDoctorHospitalTv = null;
        target.mDifCaseLayout = null;
        target.mCustomerBtv = null;
        target.mTwoDividerView = null;
        target.mQuickOrderTv = null;
        target.mQuickOrderLayout = null;
        target.mTwinklingRefreshLayout = null;
        target.textNodata = null;
        target.layot1 = null;
        target.ibQuickOrder = null;

        // The listener is removed before the view reference is dropped; once the field is null,
        // this binding could no longer reach the view to detach it.
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090411.setOnClickListener(null);
        view7f090411 = null;
        view7f09087f.setOnClickListener(null);
        view7f09087f = null;
        view7f09050d.setOnClickListener(null);
        view7f09050d = null;
        view7f090685.setOnClickListener(null);
        view7f090685 = null;
        view7f09050a.setOnClickListener(null);
        view7f09050a = null;
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
        view7f0908ea.setOnClickListener(null);
        view7f0908ea = null;
        view7f090533.setOnClickListener(null);
        view7f090533 = null;
        view7f0904bf.setOnClickListener(null);
        view7f0904bf = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f09043e.setOnClickListener(null);
        view7f09043e = null;
    }
}
