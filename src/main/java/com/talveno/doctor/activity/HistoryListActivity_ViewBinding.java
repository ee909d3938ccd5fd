/*
 * Assigns HistoryListActivity's bound views from a root view and attaches the close-button click
 * handler. The handler forwards to onOnViewClick through a debouncing listener, which drops rapid
 * repeat clicks. unbind clears the fields and detaches that listener, and throws if it is called a
 * second time.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class HistoryListActivity_ViewBinding implements Unbinder {
  private HistoryListActivity target;

  /**
   * Kept so that unbind can detach the click listener set on the close button.
   */
  private View view7f0902ac;

  public HistoryListActivity_ViewBinding(HistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryListActivity_ViewBinding(final HistoryListActivity target, View source) {
    this.target = target;

    View view;
    // The close view is looked up once and then used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgCLose' and method 'onOnViewClick'");
    target.imgCLose = Utils.castView(view, R.id.img_close, "field 'imgCLose'", ImageView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnViewClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reciclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCLose = null;
    target.tvName = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the activity held through target once the
    // bindings are cleared.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
