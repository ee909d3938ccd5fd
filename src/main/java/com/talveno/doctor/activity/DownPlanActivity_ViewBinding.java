/*
 * Connects DownPlanActivity's five annotated view fields to views found by id in a root view, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;

public class DownPlanActivity_ViewBinding implements Unbinder {
  private DownPlanActivity target;

  public DownPlanActivity_ViewBinding(DownPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownPlanActivity_ViewBinding(DownPlanActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers, which throw if the id is missing or
    // the view has the wrong type. The quoted field name goes into that error message.
    target.llSettigLayout = Utils.findRequiredViewAsType(source, R.id.ll_down_plan_setting, "field 'llSettigLayout'", LinearLayout.class);
    target.lineBelowSetting = Utils.findRequiredView(source, R.id.line_below_setting, "field 'lineBelowSetting'");
    target.mUiSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_downplan, "field 'mUiSwitchButton'", UISwitchButton.class);
    target.mSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_downplan_setting_title, "field 'mSettingTitle'", TextView.class);
    target.mSurroundLayout = Utils.findRequiredViewAsType(source, R.id.ll_surround_layout, "field 'mSurroundLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownPlanActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSettigLayout = null;
    target.lineBelowSetting = null;
    target.mUiSwitchButton = null;
    target.mSettingTitle = null;
    target.mSurroundLayout = null;
  }
}
