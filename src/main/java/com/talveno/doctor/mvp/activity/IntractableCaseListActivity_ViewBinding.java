/*
 * Wires an IntractableCaseListActivity to its layout: it looks up six required views under a root
 * view, casts each to the activity field's type and stores it, and routes clicks on the back icon,
 * the search bar and the message icon to the activity's onViewClick. The three clickable views are
 * also kept here, so unbind can detach their listeners after clearing the activity's fields.
 * Construction must come after the activity's content is inflated, and unbind may run only once.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class IntractableCaseListActivity_ViewBinding implements Unbinder {
  private IntractableCaseListActivity target;

  private View imgLeftBackClickView;

  private View llSearchClickView;

  private View imgMsgClickView;

  public IntractableCaseListActivity_ViewBinding(IntractableCaseListActivity target) {
    // With no root given, the window's decor view is the root, so any id in the activity's whole
    // view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  public IntractableCaseListActivity_ViewBinding(final IntractableCaseListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_back, "field 'imgLeftBack' and method 'onViewClick'");
    target.imgLeftBack = Utils.castView(view, R.id.img_left_back, "field 'imgLeftBack'", ImageView.class);
    imgLeftBackClickView = view;
    // The debouncing listener ignores a click that comes while an earlier click is still being
    // handled, so a fast double tap produces one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onViewClick'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three views only fill fields and get no click listener, so unbind has nothing to
    // detach for them.
    target.rcyPatient = Utils.findRequiredViewAsType(source, R.id.rcy_patient, "field 'rcyPatient'", RecyclerView.class);
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'llHaveData'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", VersionNewNoDataView.class);
  }

  @Override
  public void unbind() {
    IntractableCaseListActivity target = this.target;
    // The target is set to null before anything else, so a second unbind call fails here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftBack = null;
    target.llSearch = null;
    target.imgMsg = null;
    target.rcyPatient = null;
    target.llHaveData = null;
    target.noData = null;

    // Each listener holds the activity, so it is removed from its view to stop that view from
    // keeping the activity reachable.
    imgLeftBackClickView.setOnClickListener(null);
    imgLeftBackClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    imgMsgClickView.setOnClickListener(null);
    imgMsgClickView = null;
  }
}
