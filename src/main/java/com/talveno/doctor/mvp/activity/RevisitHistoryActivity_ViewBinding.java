/*
 * Binds RevisitHistoryActivity's search control, list, the two data-state containers and the
 * notice text under a root view. Only the search control gets a debounced click listener, which
 * routes to onViewClicked. Its view is kept in view2131297931 so unbind can remove that listener.
 * unbind clears every bound field and throws if called a second time.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitHistoryActivity_ViewBinding implements Unbinder {
  private RevisitHistoryActivity target;

  private View view2131297931;

  @UiThread
  public RevisitHistoryActivity_ViewBinding(RevisitHistoryActivity target) {
    // Searches from the decor view, so setContentView must already have run; any missing id throws
    // during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisitHistoryActivity_ViewBinding(final RevisitHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.revisit_history_search_click, "field 'revisitHistorySearchClick' and method 'onViewClicked'");
    target.revisitHistorySearchClick = Utils.castView(view, R.id.revisit_history_search_click, "field 'revisitHistorySearchClick'", LinearLayout.class);
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views need no click handling, so they are only cast and stored.
    target.revisitHistoryRcy = Utils.findRequiredViewAsType(source, R.id.revisit_history_rcy, "field 'revisitHistoryRcy'", RecyclerView.class);
    target.revisitHistoryHavedataShow = Utils.findRequiredViewAsType(source, R.id.revisit_history_havedata_show, "field 'revisitHistoryHavedataShow'", LinearLayout.class);
    target.revisitHistoryNodataShow = Utils.findRequiredViewAsType(source, R.id.revisit_history_nodata_show, "field 'revisitHistoryNodataShow'", LinearLayout.class);
    target.tv_pmd = Utils.findRequiredViewAsType(source, R.id.tv_pmd, "field 'tv_pmd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisitHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisitHistorySearchClick = null;
    target.revisitHistoryRcy = null;
    target.revisitHistoryHavedataShow = null;
    target.revisitHistoryNodataShow = null;
    target.tv_pmd = null;

    // Removing the listener drops the activity reference it captured.
    view2131297931.setOnClickListener(null);
    view2131297931 = null;
  }
}
