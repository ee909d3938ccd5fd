package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

/**
 * Binds tvName from the row view. A missing or mistyped tv_name view throws when the holder is
 * created. unbind clears it and works only once.
 */
public class PatientTypeRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientTypeRadioAdapter.ViewHolder target;

  public PatientTypeRadioAdapter$ViewHolder_ViewBinding(PatientTypeRadioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientTypeRadioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
