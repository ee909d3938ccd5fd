/*
 * Wires a DownLookFragMent's fields to views found by id under a root view, and later undoes that
 * wiring. The constructor fills every bound field and attaches one debounced click listener, on
 * the confirm-order image, which forwards to the fragment's onViewClicked. unbind nulls the same
 * fields, detaches that listener and can succeed only once.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class DownLookFragMent_ViewBinding implements Unbinder {
    private DownLookFragMent target;

    /**
     * This is the only clickable view, kept so unbind can remove its listener after the fragment's
     * field is cleared.
     */
    private View viewConfirmOrder;

    public DownLookFragMent_ViewBinding(final DownLookFragMent target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType lookup fails with its quoted description if the id is
        // missing or the view has another type. The fields are filled in layout-id order,
        // independent of how they are used.
        target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
        target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
        target.tvPatientSymptom = Utils.findRequiredViewAsType(source, R.id.tv_patient_symptom, "field 'tvPatientSymptom'", TextView.class);
        target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
        target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
        target.tvSymptomDes = Utils.findRequiredViewAsType(source, R.id.tv_symptom_des, "field 'tvSymptomDes'", TextView.class);
        target.rcyTelPic = Utils.findRequiredViewAsType(source, R.id.rcy_tel_pic, "field 'rcyTelPic'", RecyclerView.class);
        target.consSymptomDes = Utils.findRequiredViewAsType(source, R.id.cons_symptom_des, "field 'consSymptomDes'", ConstraintLayout.class);
        target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
        target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.consCallMoney = Utils.findRequiredViewAsType(source, R.id.cons_call_money, "field 'consCallMoney'", ConstraintLayout.class);
        target.imgStartCall = Utils.findRequiredViewAsType(source, R.id.img_start_call, "field 'imgStartCall'", ImageView.class);
        target.llStartOrderD = Utils.findRequiredViewAsType(source, R.id.ll_start_order_d, "field 'llStartOrderD'", LinearLayout.class);
        // The view is looked up untyped first so it can be both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.img_confirm_order, "field 'imgConfirmOrder' and method 'onViewClicked'");
        target.imgConfirmOrder = Utils.castView(view, R.id.img_confirm_order, "field 'imgConfirmOrder'", ImageView.class);
        viewConfirmOrder = view;
        // The debouncing listener drops repeat taps that come before the first one has been
        // handled, so presenter.confirmOk runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCallConfirm = Utils.findRequiredViewAsType(source, R.id.ll_call_confirm, "field 'llCallConfirm'", LinearLayout.class);
        target.tvConfirmPrescribe = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prescribe, "field 'tvConfirmPrescribe'", TextView.class);
        target.tvConfirmCallAgain = Utils.findRequiredViewAsType(source, R.id.tv_confirm_call_again, "field 'tvConfirmCallAgain'", TextView.class);
        target.llConfirmOrderC = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_c, "field 'llConfirmOrderC'", ConstraintLayout.class);
        target.llFinishY = Utils.findRequiredViewAsType(source, R.id.ll_finish_y, "field 'llFinishY'", LinearLayout.class);
        target.imgNotStart = Utils.findRequiredViewAsType(source, R.id.img_not_start, "field 'imgNotStart'", ImageView.class);
        target.llNotTimeU = Utils.findRequiredViewAsType(source, R.id.ll_not_time_u, "field 'llNotTimeU'", LinearLayout.class);
        target.llOtherDoctorB = Utils.findRequiredViewAsType(source, R.id.ll_other_doctor_b, "field 'llOtherDoctorB'", LinearLayout.class);
        target.imgCallAgain = Utils.findRequiredViewAsType(source, R.id.img_call_again, "field 'imgCallAgain'", ImageView.class);
        target.llNotThroughN = Utils.findRequiredViewAsType(source, R.id.ll_not_through_n, "field 'llNotThroughN'", LinearLayout.class);
        target.llPatientCancelQ = Utils.findRequiredViewAsType(source, R.id.ll_patient_cancel_q, "field 'llPatientCancelQ'", LinearLayout.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DownLookFragMent target = this.target;
        // Calling unbind twice throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a failure while clearing them cannot allow a
        // second unbind.
        this.target = null;

        // These assignments null every field the constructor set, which releases the view
        // references held by the fragment.
        target.imageview1 = null;
        target.textview1 = null;
        target.tvPatientSymptom = null;
        target.imageview2 = null;
        target.textview2 = null;
        target.tvSymptomDes = null;
        target.rcyTelPic = null;
        target.consSymptomDes = null;
        target.imageview4 = null;
        target.textview4 = null;
        target.tvMoney = null;
        target.consCallMoney = null;
        target.imgStartCall = null;
        target.llStartOrderD = null;
        target.imgConfirmOrder = null;
        target.llCallConfirm = null;
        target.tvConfirmPrescribe = null;
        target.tvConfirmCallAgain = null;
        target.llConfirmOrderC = null;
        target.llFinishY = null;
        target.imgNotStart = null;
        target.llNotTimeU = null;
        target.llOtherDoctorB = null;
        target.imgCallAgain = null;
        target.llNotThroughN = null;
        target.llPatientCancelQ = null;
        target.notice = null;

        // The listener is detached from the kept view, since the fragment's imgConfirmOrder field
        // has already been nulled.
        viewConfirmOrder.setOnClickListener(null);
        viewConfirmOrder = null;
    }
}
