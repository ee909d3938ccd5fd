/*
 * Binds RevisitDoctorSignActivity's drawing board, rewrite and confirm buttons, notice text and
 * back button under a root view. Clicks on the three buttons go through debounced listeners to the
 * activity's onClick. Each clicked view is kept in a numbered field so unbind can detach its
 * listener. unbind works once and throws if called again.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.WhiteBroad;

public class RevisitDoctorSignActivity_ViewBinding implements Unbinder {
  private RevisitDoctorSignActivity target;

  private View view2131296978;

  private View view2131296977;

  private View view2131296936;

  @UiThread
  public RevisitDoctorSignActivity_ViewBinding(RevisitDoctorSignActivity target) {
    // Searches from the window's decor view, so the activity's setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisitDoctorSignActivity_ViewBinding(final RevisitDoctorSignActivity target,
      View source) {
    this.target = target;

    View view;
    // The board gets no listener here; the activity registers its own notice listener on it in
    // initView.
    target.whiteBroad = Utils.findRequiredViewAsType(source, R.id.white_broad, "field 'whiteBroad'", WhiteBroad.class);
    view = Utils.findRequiredView(source, R.id.img_sign_rewrite, "field 'imgSignRewrite' and method 'onClick'");
    target.imgSignRewrite = Utils.castView(view, R.id.img_sign_rewrite, "field 'imgSignRewrite'", ImageView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign_confirm, "field 'imgSignConfirm' and method 'onClick'");
    target.imgSignConfirm = Utils.castView(view, R.id.img_sign_confirm, "field 'imgSignConfirm'", ImageView.class);
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // img_back has no field on the activity; view2131296936 is its only handle and exists for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisitDoctorSignActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whiteBroad = null;
    target.imgSignRewrite = null;
    target.imgSignConfirm = null;
    target.tvNotice = null;

    // Clearing the listeners stops later clicks from reaching the released activity.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
