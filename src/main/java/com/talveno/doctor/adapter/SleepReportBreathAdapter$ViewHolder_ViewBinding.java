/*
 * Fills the six view fields of SleepReportBreathAdapter.ViewHolder from the item's root view in
 * the constructor, and sets them back to null in unbind. The holder reference doubles as the bound
 * flag, so unbind works once and then refuses further calls.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.chart.PieChartView;

public class SleepReportBreathAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is what the check in unbind
   * reads.
   */
  private SleepReportBreathAdapter.ViewHolder target;

  @UiThread
  public SleepReportBreathAdapter$ViewHolder_ViewBinding(SleepReportBreathAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the found view is not of the
    // given class; the quoted field name only feeds that error message.
    target.itemSleepReportTitle = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_title, "field 'itemSleepReportTitle'", TextView.class);
    target.itemSleepReportContent = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_content, "field 'itemSleepReportContent'", TextView.class);
    target.itemSleepReportPie = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_pie, "field 'itemSleepReportPie'", PieChartView.class);
    target.itemSleepReportPieRcy = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_pie_rcy, "field 'itemSleepReportPieRcy'", RecyclerView.class);
    target.itemSleepReportShow = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_show, "field 'itemSleepReportShow'", LinearLayout.class);
    target.itemSleepReportNoShow = Utils.findRequiredViewAsType(source, R.id.item_sleep_report_no_show, "field 'itemSleepReportNoShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SleepReportBreathAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a second unbind stops at the check
    // above instead of touching the holder again.
    this.target = null;

    target.itemSleepReportTitle = null;
    target.itemSleepReportContent = null;
    target.itemSleepReportPie = null;
    target.itemSleepReportPieRcy = null;
    target.itemSleepReportShow = null;
    target.itemSleepReportNoShow = null;
  }
}
