/*
 * Wires a MedicineDetailsActivity to its layout. It fills seven view fields under a root view and
 * routes clicks on the more-detail button, the drawer toggle and the back button to the activity's
 * onClickView. The back button is bound only for its click and has no field. The three click views
 * are kept here, so unbind can remove their listeners once it has cleared the activity's fields.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicineDetailsActivity_ViewBinding implements Unbinder {
  private MedicineDetailsActivity target;

  private View btnShowMoreDetailClickView;

  private View baseRightClickView;

  private View baseBackClickView;

  public MedicineDetailsActivity_ViewBinding(MedicineDetailsActivity target) {
    // The decor view as root lets any id in the window's view tree be found.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineDetailsActivity_ViewBinding(final MedicineDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The more-detail button fills a field and is also a click source, so it is kept separately
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_show_more_detail, "field 'btn_show_more_detail' and method 'onClickView'");
    target.btn_show_more_detail = view;
    btnShowMoreDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The loading view is stored as a plain View, so no cast is needed.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.menu_recycler_view = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'menu_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_right, "field 'base_right' and method 'onClickView'");
    target.base_right = view;
    baseRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // The back button fills no field, so only its click view is kept.
    view = Utils.findRequiredView(source, R.id.base_back_btn, "method 'onClickView'");
    baseBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineDetailsActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.recycler_view = null;
    target.btn_show_more_detail = null;
    target.loading_view = null;
    target.menu_recycler_view = null;
    target.base_right = null;
    target.base_title_tv = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    btnShowMoreDetailClickView.setOnClickListener(null);
    btnShowMoreDetailClickView = null;
    baseRightClickView.setOnClickListener(null);
    baseRightClickView = null;
    baseBackClickView.setOnClickListener(null);
    baseBackClickView = null;
  }
}
