/*
 * Attaches MainDynamicAdapter.MyViewHolder to its row view: the constructor looks up the picture,
 * title and content views by id, checking that each is present and of the expected type, and
 * unbind clears all three fields.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MainDynamicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainDynamicAdapter.MyViewHolder target;

  public MainDynamicAdapter$MyViewHolder_ViewBinding(MainDynamicAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so item_main_dynamic
    // must provide all three.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_title, "field 'dynamicTitle'", TextView.class);
    target.dynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'dynamicContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MainDynamicAdapter.MyViewHolder target = this.target;
    // Unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.dynamicTitle = null;
    target.dynamicContent = null;
  }
}
