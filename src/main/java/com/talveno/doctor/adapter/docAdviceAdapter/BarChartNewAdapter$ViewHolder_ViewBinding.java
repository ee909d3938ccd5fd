/*
 * Binds the views of a BarChartNewAdapter.ViewHolder by id and clears them again. The constructor
 * looks up each id in the given source view and writes the result straight into the holder's
 * fields. It checks the type for every view except the bar and the big bar, which stay plain
 * Views. unbind() sets every field back to null and drops the holder. A binding can be cleared
 * only once, so a second unbind() throws. Both methods touch the same eight fields, so a field
 * added to the holder needs a lookup here and a matching null assignment in unbind().
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.RotateTextView;

public class BarChartNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; null here means the bindings are already cleared.
   */
  private BarChartNewAdapter.ViewHolder target;

  public BarChartNewAdapter$ViewHolder_ViewBinding(BarChartNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookups throw when the id is absent from source, and the quoted field
    // name goes into the error message.
    target.barChartSelectNum = Utils.findRequiredViewAsType(source, R.id.bar_chart_select_num, "field 'barChartSelectNum'", TextView.class);
    target.barChartSelectShow = Utils.findRequiredViewAsType(source, R.id.bar_chart_select_show, "field 'barChartSelectShow'", LinearLayout.class);
    target.barChartBar = Utils.findRequiredView(source, R.id.bar_chart_bar, "field 'barChartBar'");
    target.barChartBig = Utils.findRequiredView(source, R.id.bar_chart_big, "field 'barChartBig'");
    target.barChartName = Utils.findRequiredViewAsType(source, R.id.bar_chart_name, "field 'barChartName'", RotateTextView.class);
    target.llLayoutOuter = Utils.findRequiredViewAsType(source, R.id.ll_layout_outer, "field 'llLayoutOuter'", LinearLayout.class);
    target.llBarChat = Utils.findRequiredViewAsType(source, R.id.ll_bar_chart, "field 'llBarChat'", LinearLayout.class);
    target.llBarChatBig = Utils.findRequiredViewAsType(source, R.id.ll_bar_chat_big, "field 'llBarChatBig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BarChartNewAdapter.ViewHolder target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind() call sees null
    // and throws.
    this.target = null;

    target.barChartSelectNum = null;
    target.barChartSelectShow = null;
    target.barChartBar = null;
    target.barChartBig = null;
    target.barChartName = null;
    target.llLayoutOuter = null;
    target.llBarChat = null;
    target.llBarChatBig = null;
  }
}
