/*
 * Binds DocAdviceEvaFragment's five view fields from its layout by id and routes debounced clicks
 * on ll_next_eva to onViewClick. unbind nulls those fields, detaches the listener, and can run
 * only once.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyScrollview;

public class DocAdviceEvaFragment_ViewBinding implements Unbinder {
  private DocAdviceEvaFragment target;

  /**
   * Kept only so unbind can remove the click listener from ll_next_eva.
   */
  private View view2131297227;

  public DocAdviceEvaFragment_ViewBinding(final DocAdviceEvaFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reciclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvNextName = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextName'", TextView.class);
    target.tvNextContent = Utils.findRequiredViewAsType(source, R.id.tv_next_content, "field 'tvNextContent'", TextView.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myScrollview'", MyScrollview.class);
    // The clickable row has no fragment field, so it is looked up as a plain View just for its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_next_eva, "method 'onViewClick'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DocAdviceEvaFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNextName = null;
    target.tvNextContent = null;
    target.tvHistoryName = null;
    target.myScrollview = null;

    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
