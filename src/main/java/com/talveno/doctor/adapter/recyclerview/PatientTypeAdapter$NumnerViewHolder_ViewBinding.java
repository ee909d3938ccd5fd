/*
 * Connects a PatientTypeAdapter.NumnerViewHolder to the title text and the two edit fields inside
 * its row view, and lets those references be dropped later. The constructor looks each view up by
 * id and writes it into the holder; unbind then nulls those fields, and it may run only once for
 * each binding.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PatientTypeAdapter$NumnerViewHolder_ViewBinding implements Unbinder {
  private PatientTypeAdapter.NumnerViewHolder target;

  public PatientTypeAdapter$NumnerViewHolder_ViewBinding(
      PatientTypeAdapter.NumnerViewHolder target, View source) {
    this.target = target;

    target.tvNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_number_title, "field 'tvNumberTitle'", TextView.class);
    target.etLeft = Utils.findRequiredViewAsType(source, R.id.et_left, "field 'etLeft'", EditText.class);
    target.etRight = Utils.findRequiredViewAsType(source, R.id.et_right, "field 'etRight'", EditText.class);
  }

  @Override
  public void unbind() {
    PatientTypeAdapter.NumnerViewHolder target = this.target;
    // A second unbind call ends here with an exception, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberTitle = null;
    target.etLeft = null;
    target.etRight = null;
  }
}
