/*
 * Binds MentalHealthRosteringActivity's five view fields and its add button through ButterKnife.
 * The constructor looks each id up in the source view, which defaults to the activity's decor
 * view, and routes clicks on add_work_times to the activity's onClick. unbind nulls the fields and
 * detaches the click listener. The add button is kept in its own field because the activity has no
 * field for it and unbind still needs it.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MentalHealthRosteringActivity_ViewBinding implements Unbinder {
  private MentalHealthRosteringActivity target;

  /**
   * Held so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewAddWorkTimes;

  @UiThread
  public MentalHealthRosteringActivity_ViewBinding(MentalHealthRosteringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentalHealthRosteringActivity_ViewBinding(final MentalHealthRosteringActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_down, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mUiSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_downplan, "field 'mUiSwitchButton'", UISwitchButton.class);
    target.mSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_downplan_setting_title, "field 'mSettingTitle'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.add_work_times, "method 'onClick'");
    viewAddWorkTimes = view;
    // DebouncingOnClickListener ignores repeat clicks that come in before the previous one has
    // been handled, so a quick double tap reaches onClick once.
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
    MentalHealthRosteringActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRecyclerView = null;
    target.mUiSwitchButton = null;
    target.mSettingTitle = null;
    target.mainLayout = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it
    // captured as the final target.
    viewAddWorkTimes.setOnClickListener(null);
    viewAddWorkTimes = null;
  }
}
