/*
 * Connects the fragment's five annotated view fields to views found by id under a root view, and
 * clears them again. The constructor does all lookups at once, and unbind sets each field back to
 * null. One binding can be unbound only once.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class SleepReportBreathFragment_ViewBinding implements Unbinder {
  private SleepReportBreathFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view is not of the given type; the
   * quoted field name appears in that error.
   */
  public SleepReportBreathFragment_ViewBinding(SleepReportBreathFragment target, View source) {
    this.target = target;

    target.sleepReportBreathTitle = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_title, "field 'sleepReportBreathTitle'", TextView.class);
    target.sleepReportBreathRcy = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_rcy, "field 'sleepReportBreathRcy'", RecyclerView.class);
    target.sleepReportBreathScroll = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_scroll, "field 'sleepReportBreathScroll'", MyScrollview.class);
    target.sleepReportBreathNoData = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_no_data, "field 'sleepReportBreathNoData'", VersionNewNoDataView.class);
    target.sleepReportBreathShow = Utils.findRequiredViewAsType(source, R.id.sleep_report_breath_show, "field 'sleepReportBreathShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // After this the fragment's view fields are null, so code that uses them after unbind gets a
    // NullPointerException.
    target.sleepReportBreathTitle = null;
    target.sleepReportBreathRcy = null;
    target.sleepReportBreathScroll = null;
    target.sleepReportBreathNoData = null;
    target.sleepReportBreathShow = null;
  }
}
