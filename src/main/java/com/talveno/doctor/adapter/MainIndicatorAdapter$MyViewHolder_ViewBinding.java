/*
 * Looks up the img_indicator ImageView in a row view and stores it in the holder's imgIndicator
 * field, holding the holder until unbind releases both.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MainIndicatorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainIndicatorAdapter.MyViewHolder target;

  public MainIndicatorAdapter$MyViewHolder_ViewBinding(MainIndicatorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'imgIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainIndicatorAdapter.MyViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIndicator = null;
  }
}
