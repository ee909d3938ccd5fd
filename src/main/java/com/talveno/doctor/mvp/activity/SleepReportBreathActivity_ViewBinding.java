/*
 * Binds SleepReportBreathActivity's header text, list, scroll view, no-data view and subtitle row
 * to views under a root view, and clears those fields in unbind. No click handlers are bound.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class SleepReportBreathActivity_ViewBinding implements Unbinder {
  private SleepReportBreathActivity target;

  @UiThread
  public SleepReportBreathActivity_ViewBinding(SleepReportBreathActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepReportBreathActivity_ViewBinding(SleepReportBreathActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field. A layout that lacks one of these ids therefore fails at binding time rather
    // than later.
    target.sleepReportBreathTitle = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_title, "field 'sleepReportBreathTitle'", TextView.class);
    target.sleepReportBreathRcy = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_rcy, "field 'sleepReportBreathRcy'", RecyclerView.class);
    target.sleepReportBreathScroll = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_scroll, "field 'sleepReportBreathScroll'", MyScrollview.class);
    target.sleepReportBreathNoData = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_no_data, "field 'sleepReportBreathNoData'", VersionNewNoDataView.class);
    target.sleepReportBreathShow = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_show, "field 'sleepReportBreathShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied before it is cleared so its fields can still be nulled, and a second call
    // throws.
    SleepReportBreathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.sleepReportBreathTitle = null;
    target.sleepReportBreathRcy = null;
    target.sleepReportBreathScroll = null;
    target.sleepReportBreathNoData = null;
    target.sleepReportBreathShow = null;
  }
}
