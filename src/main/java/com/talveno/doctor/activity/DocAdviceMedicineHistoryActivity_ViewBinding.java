/*
 * Links DocAdviceMedicineHistoryActivity's annotated fields to views looked up under a source
 * view. It also sends img_close clicks through a debouncing listener to onViewClicked. unbind
 * nulls those fields, detaches the listener and throws if called again.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DocAdviceMedicineHistoryActivity_ViewBinding implements Unbinder {
  private DocAdviceMedicineHistoryActivity target;

  private View view7f0902ac;

  @UiThread
  public DocAdviceMedicineHistoryActivity_ViewBinding(DocAdviceMedicineHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocAdviceMedicineHistoryActivity_ViewBinding(final DocAdviceMedicineHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.docAdviceMedicineHistoryRcy = Utils.findRequiredViewAsType(source, R.id.doc_advice_medicine_history_rcy, "field 'docAdviceMedicineHistoryRcy'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
  }

  @Override
  public void unbind() {
    DocAdviceMedicineHistoryActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.docAdviceMedicineHistoryRcy = null;
    target.imgClose = null;
    target.tvMedicineName = null;

    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
