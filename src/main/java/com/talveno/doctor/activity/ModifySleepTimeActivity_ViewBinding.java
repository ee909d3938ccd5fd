/*
 * Binds ModifySleepTimeActivity's annotated fields to views in its layout and sends clicks on the
 * save and close views to its onViewClicked. The one-argument constructor uses the window's decor
 * view as the root for the lookups. unbind clears every bound field and both click listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.weigan.loopview.LoopView;

public class ModifySleepTimeActivity_ViewBinding implements Unbinder {
  private ModifySleepTimeActivity target;

  /**
   * Kept so unbind can detach the save view's click listener.
   */
  private View view2131296525;

  /**
   * Kept so unbind can detach the close view's click listener.
   */
  private View view2131296940;

  public ModifySleepTimeActivity_ViewBinding(ModifySleepTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifySleepTimeActivity_ViewBinding(final ModifySleepTimeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of another type; the description text names the field in the
    // error message.
    target.llSleepLength = Utils.findRequiredViewAsType(source, R.id.ll_sleep_length, "field 'llSleepLength'", LinearLayout.class);
    target.llGoBedTIme = Utils.findRequiredViewAsType(source, R.id.ll_bed_time, "field 'llGoBedTIme'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131296525 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loopOne = Utils.findRequiredViewAsType(source, R.id.loopView_one, "field 'loopOne'", LoopView.class);
    target.loopTwo = Utils.findRequiredViewAsType(source, R.id.loopView_two, "field 'loopTwo'", LoopView.class);
    target.loopBedOne = Utils.findRequiredViewAsType(source, R.id.loopView_bed_one, "field 'loopBedOne'", LoopView.class);
    target.loopBedTwo = Utils.findRequiredViewAsType(source, R.id.loopView_bed_two, "field 'loopBedTwo'", LoopView.class);
  }

  @Override
  public void unbind() {
    ModifySleepTimeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSleepLength = null;
    target.llGoBedTIme = null;
    target.btnSave = null;
    target.imgClose = null;
    target.loopOne = null;
    target.loopTwo = null;
    target.loopBedOne = null;
    target.loopBedTwo = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
