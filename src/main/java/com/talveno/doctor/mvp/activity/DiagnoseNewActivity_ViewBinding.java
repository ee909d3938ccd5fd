/*
 * Binds DiagnoseNewActivity's view fields and click handlers through ButterKnife, and undoes the
 * binding in unbind. The constructor looks up each required view under source and assigns it to
 * the activity. For four clickable views it also keeps the view and installs a debouncing listener
 * that forwards to onViewClicked. unbind clears the activity's fields and removes those four
 * listeners, and a second call throws.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DiagnoseNewActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null in unbind; that null is how a repeated unbind is detected.
   */
  private DiagnoseNewActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296659;

  private View view2131296665;

  private View view2131296658;

  private View view2131296666;

  public DiagnoseNewActivity_ViewBinding(DiagnoseNewActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnoseNewActivity_ViewBinding(final DiagnoseNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.diagnoseFlowLayoutNow = Utils.findRequiredViewAsType(source, R.id.diagnose_flowLayout_now, "field 'diagnoseFlowLayoutNow'", FlowLayout.class);
    // This view is both a bound field and a click target, so it is found once, then cast and
    // stored separately.
    view = Utils.findRequiredView(source, R.id.diagnose_history_add_click_qt, "field 'diagnoseHistoryAddClickQt' and method 'onViewClicked'");
    target.diagnoseHistoryAddClickQt = Utils.castView(view, R.id.diagnose_history_add_click_qt, "field 'diagnoseHistoryAddClickQt'", LinearLayout.class);
    view2131296659 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners passes only the clicked view, so its id is the one thing that
        // tells the four buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.diagnoseHistoryList = Utils.findRequiredViewAsType(source, R.id.diagnose_history_list, "field 'diagnoseHistoryList'", SwipeMenuRecyclerView.class);
    target.diagnoseHistoryListQt = Utils.findRequiredViewAsType(source, R.id.diagnose_history_list_qt, "field 'diagnoseHistoryListQt'", SwipeMenuRecyclerView.class);
    target.diagnoseHistoryNoDataShow = Utils.findRequiredViewAsType(source, R.id.diagnose_history_no_data_show, "field 'diagnoseHistoryNoDataShow'", LinearLayout.class);
    target.diagnoseHistoryNoDataShowQt = Utils.findRequiredViewAsType(source, R.id.diagnose_history_no_data_show_qt, "field 'diagnoseHistoryNoDataShowQt'", LinearLayout.class);
    target.diagnoseNowShow = Utils.findRequiredViewAsType(source, R.id.diagnose_now_show, "field 'diagnoseNowShow'", LinearLayout.class);
    target.diagnoseResultList = Utils.findRequiredViewAsType(source, R.id.diagnose_result_list, "field 'diagnoseResultList'", SwipeMenuRecyclerView.class);
    target.diagnoseResultListfz = Utils.findRequiredViewAsType(source, R.id.diagnose_result_list_fz, "field 'diagnoseResultListfz'", SwipeMenuRecyclerView.class);
    target.diagnoseResultNoDataShow = Utils.findRequiredViewAsType(source, R.id.diagnose_result_no_data_show, "field 'diagnoseResultNoDataShow'", LinearLayout.class);
    target.diagnoseResultNoDataShow2 = Utils.findRequiredViewAsType(source, R.id.diagnose_result_no_data_show_fz, "field 'diagnoseResultNoDataShow2'", LinearLayout.class);
    // The remaining three click targets are not assigned to activity fields; only their listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.diagnose_result_add_click, "method 'onViewClicked'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_history_add_click, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose_result_add_click_fz, "method 'onViewClicked'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiagnoseNewActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding no longer refers to the activity.
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no bound views after
    // unbinding.
    target.diagnoseFlowLayoutNow = null;
    target.diagnoseHistoryAddClickQt = null;
    target.diagnoseHistoryList = null;
    target.diagnoseHistoryListQt = null;
    target.diagnoseHistoryNoDataShow = null;
    target.diagnoseHistoryNoDataShowQt = null;
    target.diagnoseNowShow = null;
    target.diagnoseResultList = null;
    target.diagnoseResultListfz = null;
    target.diagnoseResultNoDataShow = null;
    target.diagnoseResultNoDataShow2 = null;

    // Each listener refers to the activity as target, so it is removed before the stored view is
    // dropped.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
