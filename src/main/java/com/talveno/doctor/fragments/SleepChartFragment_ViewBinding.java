/*
 * Binds and releases the seven view fields of SleepChartFragment. The constructor looks up each
 * view by id in the given root and assigns it with the expected type. unbind nulls those fields
 * and drops the target. It may run only once, and a second call throws IllegalStateException
 * because the target reference is already cleared.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.chart.BarChartAxisXY;

public class SleepChartFragment_ViewBinding implements Unbinder {
  private SleepChartFragment target;

  public SleepChartFragment_ViewBinding(SleepChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.score_reciclerview, "field 'recyclerView'", RecyclerView.class);
    target.lineCharAxisY = Utils.findRequiredViewAsType(source, R.id.lineCharAxisY, "field 'lineCharAxisY'", BarChartAxisXY.class);
    target.chatRcy = Utils.findRequiredViewAsType(source, R.id.chart_rcy, "field 'chatRcy'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvSubTitle'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlShowBar = Utils.findRequiredViewAsType(source, R.id.rl_show_bar, "field 'rlShowBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SleepChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.recyclerView = null;
    target.lineCharAxisY = null;
    target.chatRcy = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.llNoData = null;
    target.rlShowBar = null;
  }
}
