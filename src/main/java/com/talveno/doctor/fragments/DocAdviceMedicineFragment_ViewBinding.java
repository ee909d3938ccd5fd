/*
 * Binds the medicine fragment's views. The constructor finds each required view by id in the
 * inflated layout, casts it, and stores it in the matching fragment field. It also attaches a
 * debounced click listener to the add button that forwards to onViewClicked. unbind nulls those
 * fields and removes the listener, and it may run only once.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyScrollview;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DocAdviceMedicineFragment_ViewBinding implements Unbinder {
  private DocAdviceMedicineFragment target;

  private View addMedicineView;

  public DocAdviceMedicineFragment_ViewBinding(final DocAdviceMedicineFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.doc_advice_medicine_rc, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    // The add button's view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.add_medicine, "field 'addMedicine' and method 'onViewClicked'");
    target.addMedicine = Utils.castView(view, R.id.add_medicine, "field 'addMedicine'", ImageView.class);
    addMedicineView = view;
    // DebouncingOnClickListener drops extra taps that arrive right after the first one, so a
    // double tap opens only one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myScrollview'", MyScrollview.class);
    target.llNoMedicine = Utils.findRequiredViewAsType(source, R.id.ll_no_medicine, "field 'llNoMedicine'", LinearLayout.class);
    target.tvMedicineBaseOn = Utils.findRequiredViewAsType(source, R.id.tv_medicine_base_on, "field 'tvMedicineBaseOn'", TextView.class);
  }

  @Override
  public void unbind() {
    DocAdviceMedicineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRecyclerView = null;
    target.addMedicine = null;
    target.myScrollview = null;
    target.llNoMedicine = null;
    target.tvMedicineBaseOn = null;

    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
  }
}
