/*
 * Wires a RevisitActivity's views and click handling to its layout. The constructor looks up each
 * required view by id under a root view and stores typed references in the activity's fields. It
 * also attaches debounced click listeners that all route to the activity's single onViewClicked
 * method. The numbered view fields are kept only so unbind can later detach those listeners.
 * unbind clears the activity's fields and listeners once, and a second call throws.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitActivity_ViewBinding implements Unbinder {
  private RevisitActivity target;

  /**
   * Held only so unbind can remove the listener from the back control; the other three numbered
   * view fields below serve the same purpose for their controls.
   */
  private View view2131297923;

  private View view2131297927;

  private View view2131297969;

  private View view2131297264;

  @UiThread
  public RevisitActivity_ViewBinding(RevisitActivity target) {
    // Searches from the window's decor view, so every id must already be present in the activity's
    // content (setContentView must have run); any missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisitActivity_ViewBinding(final RevisitActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.revisit_back_click, "field 'revisitBackClick' and method 'onViewClicked'");
    target.revisitBackClick = Utils.castView(view, R.id.revisit_back_click, "field 'revisitBackClick'", LinearLayout.class);
    view2131297923 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. The activity tells the controls apart by the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revisit_history_click, "field 'revisitHistoryClick' and method 'onViewClicked'");
    target.revisitHistoryClick = Utils.castView(view, R.id.revisit_history_click, "field 'revisitHistoryClick'", LinearLayout.class);
    view2131297927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revisit_search_click, "field 'revisitSearchClick' and method 'onViewClicked'");
    target.revisitSearchClick = Utils.castView(view, R.id.revisit_search_click, "field 'revisitSearchClick'", LinearLayout.class);
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get field references but no listener, so unbind only nulls their fields
    // and has no view handle to reset.
    target.revisitRcy = Utils.findRequiredViewAsType(source, R.id.revisit_rcy, "field 'revisitRcy'", RecyclerView.class);
    target.revisitNodataShow = Utils.findRequiredViewAsType(source, R.id.revisit_nodata_show, "field 'revisitNodataShow'", LinearLayout.class);
    target.revisitHavedataShow = Utils.findRequiredViewAsType(source, R.id.revisit_havedata_show, "field 'revisitHavedataShow'", LinearLayout.class);
    // This control has no field on the activity; it is looked up only to attach the listener, and
    // view2131297264 is its only handle.
    view = Utils.findRequiredView(source, R.id.ll_tuwen_time_setting, "method 'onViewClicked'");
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisitActivity target = this.target;
    // Copying target into a local and nulling the field first makes a repeated unbind fail with an
    // exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisitBackClick = null;
    target.revisitHistoryClick = null;
    target.revisitSearchClick = null;
    target.revisitRcy = null;
    target.revisitNodataShow = null;
    target.revisitHavedataShow = null;

    // Removing each listener drops the anonymous listener, which captures the activity, so the
    // views no longer reach it.
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297927.setOnClickListener(null);
    view2131297927 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
  }
}
