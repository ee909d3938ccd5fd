/*
 * Wires SearchMedicineActivity's annotated view fields and its cancel-button handler to views
 * found under a root view, and undoes that wiring in unbind.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.LoadingView;
import com.talveno.doctor.ui.view.NoDataView;

public class SearchMedicineActivity_ViewBinding implements Unbinder {
  private SearchMedicineActivity target;

  /**
   * Kept so unbind can detach the click listener from the cancel button.
   */
  private View view7f090104;

  @UiThread
  public SearchMedicineActivity_ViewBinding(SearchMedicineActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMedicineActivity_ViewBinding(final SearchMedicineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", NoDataView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickView'");
    view7f090104 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a quick double tap on cancel calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMedicineActivity target = this.target;
    // unbind may run only once, because a second call finds target already set to null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data_view = null;
    target.edit_search = null;
    target.loading_view = null;

    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
