/*
 * Binds NowTelDataActivity's view fields to views found by id under a root view, and sends clicks
 * on give_ok and give_no to the activity's onClick; unbind undoes both. The constructor must run
 * after the layout is inflated, because each required lookup throws when its id is missing, and
 * unbind may run only once.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;
import com.talveno.doctor.ui.viewpager.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NowTelDataActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null on unbind, which marks the
   * bindings as cleared.
   */
  private NowTelDataActivity target;

  /**
   * Kept apart from target.giveOk so the listener can still be removed after that field is nulled.
   */
  private View giveOkView;

  private View giveNoView;

  public NowTelDataActivity_ViewBinding(NowTelDataActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NowTelDataActivity_ViewBinding(final NowTelDataActivity target, View source) {
    this.target = target;

    target.now_tel_indicator = Utils.findRequiredViewAsType(source, R.id.now_tel_indicator, "field 'now_tel_indicator'", MagicIndicator.class);
    target.nowTelVp = Utils.findRequiredViewAsType(source, R.id.now_tel_vp, "field 'nowTelVp'", NoScrollViewPager.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", MyTitleBarView.class);
    target.give = Utils.findRequiredViewAsType(source, R.id.give_three, "field 'give'", FrameLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both in
    // any error message.
    view = Utils.findRequiredView(source, R.id.give_ok, "field 'giveOk' and method 'onClick'");
    target.giveOk = Utils.castView(view, R.id.give_ok, "field 'giveOk'", TextView.class);
    giveOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.patientFooter = Utils.findRequiredView(source, R.id.patient_footer, "field 'patientFooter'");
    // give_no gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.give_no, "method 'onClick'");
    giveNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NowTelDataActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.now_tel_indicator = null;
    target.nowTelVp = null;
    target.titleBarView = null;
    target.give = null;
    target.giveOk = null;
    target.patientFooter = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    giveOkView.setOnClickListener(null);
    giveOkView = null;
    giveNoView.setOnClickListener(null);
    giveNoView = null;
  }
}
