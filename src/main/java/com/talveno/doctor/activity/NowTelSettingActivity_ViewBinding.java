/*
 * Binds the two switch fields of NowTelSettingActivity to the views with ids switch_is_stop_video
 * and switch_is_stop_tel, and clears them on unbind. The one-argument constructor searches under
 * the activity's window decor view. findRequiredViewAsType uses the quoted field description in
 * its error when a view is missing or has the wrong type.
 */
package com.talveno.doctor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;

public class NowTelSettingActivity_ViewBinding implements Unbinder {
  private NowTelSettingActivity target;

  public NowTelSettingActivity_ViewBinding(NowTelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NowTelSettingActivity_ViewBinding(NowTelSettingActivity target, View source) {
    this.target = target;

    target.videoSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_video, "field 'videoSwitchButton'", UISwitchButton.class);
    target.telSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_tel, "field 'telSwitchButton'", UISwitchButton.class);
  }

  @Override
  public void unbind() {
    NowTelSettingActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoSwitchButton = null;
    target.telSwitchButton = null;
  }
}
