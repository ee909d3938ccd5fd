/*
 * Looks up the image, tv_title and tv_desc views in a row and assigns them to the holder's
 * imageView, titleTv and mDescTv fields. Each lookup is required, so a layout lacking one of those
 * ids fails during binding.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MainNewestDynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainNewestDynamicAdapter.ViewHolder target;

  public MainNewestDynamicAdapter$ViewHolder_ViewBinding(
      MainNewestDynamicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNewestDynamicAdapter.ViewHolder target = this.target;
    // Unbind may run once: the first call nulls target and the three view fields, and a later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.mDescTv = null;
  }
}
