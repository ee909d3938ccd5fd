/*
 * Finds the five views of a patient row (photo, name, sex icon, age and description) by id and
 * stores them in the matching MainNowTelAdapter.ViewHolder fields. Unbind nulls those same fields
 * and drops the holder.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class MainNowTelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainNowTelAdapter.ViewHolder target;

  public MainNowTelAdapter$ViewHolder_ViewBinding(MainNowTelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // nowTelImg is cast to MyImageView, so the now_tel_img view in the layout has to be of that
    // type or a subclass.
    target.nowTelImg = Utils.findRequiredViewAsType(source, R.id.now_tel_img, "field 'nowTelImg'", MyImageView.class);
    target.nowTelName = Utils.findRequiredViewAsType(source, R.id.now_tel_name, "field 'nowTelName'", TextView.class);
    target.nowTelSex = Utils.findRequiredViewAsType(source, R.id.now_tel_sex, "field 'nowTelSex'", ImageView.class);
    target.nowTelAge = Utils.findRequiredViewAsType(source, R.id.now_tel_age, "field 'nowTelAge'", TextView.class);
    target.nowTelDesc = Utils.findRequiredViewAsType(source, R.id.now_tel_desc, "field 'nowTelDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNowTelAdapter.ViewHolder target = this.target;
    // Guarding on the saved target makes unbind one-shot, so a repeat call throws instead of
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nowTelImg = null;
    target.nowTelName = null;
    target.nowTelSex = null;
    target.nowTelAge = null;
    target.nowTelDesc = null;
  }
}
