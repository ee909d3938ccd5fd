/*
 * Fills the two view fields of SleepReportBreathChildAdapter.ViewHolder from the row's root view
 * and nulls them in unbind, which throws IllegalStateException on a second call.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class SleepReportBreathChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepReportBreathChildAdapter.ViewHolder target;

  @UiThread
  public SleepReportBreathChildAdapter$ViewHolder_ViewBinding(
      SleepReportBreathChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // The head field is typed as plain View, so findRequiredView needs no class check; it still
    // throws when the id is missing.
    target.itemSleepReportChildHead = Utils.findRequiredView(source, R.id.item_sleep_report_child_head, "field 'itemSleepReportChildHead'");
    target.itemSleepReportChildTitle = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_child_title, "field 'itemSleepReportChildTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSleepReportChildHead = null;
    target.itemSleepReportChildTitle = null;
  }
}
