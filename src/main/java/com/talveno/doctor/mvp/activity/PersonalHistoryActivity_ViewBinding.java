/*
 * Puts PersonalHistoryActivity's views into its fields from a root view and sends clicks on the
 * search row and the save button to onViewClick. unbind reverses both steps and throws if called
 * twice. The one-argument constructor searches under the activity window's decor view.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.view.MyScrollview;

public class PersonalHistoryActivity_ViewBinding implements Unbinder {
  private PersonalHistoryActivity target;

  private View llSearchView;

  private View tvSaveDiseaseView;

  public PersonalHistoryActivity_ViewBinding(PersonalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHistoryActivity_ViewBinding(final PersonalHistoryActivity target, View source) {
    this.target = target;

    target.flowLayoutComorbid = Utils.findRequiredViewAsType(source, R.id.flow_layout_comorbid, "field 'flowLayoutComorbid'", FlowLayout.class);
    View view;
    // ll_search is both a field and a click target. It is found once untyped, cast for the field,
    // and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener ignores rapid repeat clicks, so one fast double tap calls
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.flowLayoutCommon = Utils.findRequiredViewAsType(source, R.id.flow_layout_common, "field 'flowLayoutCommon'", FlowLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // viewHolder and viewBottomHolder are declared as plain View, so they need no cast.
    target.viewHolder = Utils.findRequiredView(source, R.id.view_holder, "field 'viewHolder'");
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollview'", MyScrollview.class);
    target.viewBottomHolder = Utils.findRequiredView(source, R.id.view_bottom_holder, "field 'viewBottomHolder'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // tv_save_disease has no field; only its view is kept, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_save_disease, "method 'onViewClick'");
    tvSaveDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHistoryActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayoutComorbid = null;
    target.llSearch = null;
    target.flowLayoutCommon = null;
    target.llBottom = null;
    target.viewHolder = null;
    target.scrollview = null;
    target.viewBottomHolder = null;
    target.llTop = null;

    // Removing the listeners drops their captured references to the activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvSaveDiseaseView.setOnClickListener(null);
    tvSaveDiseaseView = null;
  }
}
