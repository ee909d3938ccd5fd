/*
 * Wires a MedicineDetailAdapter.MyViewHolder to its item layout: the constructor finds the three
 * text views and the image by id, stores them in the holder's fields, and sends clicks on the
 * image to the holder's onClickView. unbind reverses every step. The image view is also kept in a
 * field of this class, so unbind can still remove its click listener after it has cleared the
 * holder's reference.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicineDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MedicineDetailAdapter.MyViewHolder target;

  /**
   * Kept apart from target.img so unbind can detach the click listener from the same view it was
   * set on.
   */
  private View imgInnerView;

  public MedicineDetailAdapter$MyViewHolder_ViewBinding(final MedicineDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.img_inner, "field 'img' and method 'onClickView'");
    target.img = Utils.castView(view, R.id.img_inner, "field 'img'", ImageView.class);
    imgInnerView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so one tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineDetailAdapter.MyViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.img = null;

    imgInnerView.setOnClickListener(null);
    imgInnerView = null;
  }
}
