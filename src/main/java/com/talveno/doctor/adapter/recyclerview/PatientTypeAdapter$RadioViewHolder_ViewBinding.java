/*
 * Binds a PatientTypeRadioAdapter-hosting PatientTypeAdapter.RadioViewHolder to its title, its
 * nested RecyclerView and its line view, all found by id in the row, and nulls them on unbind.
 * Unbind may run once; the cleared target makes a repeat call throw.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PatientTypeAdapter$RadioViewHolder_ViewBinding implements Unbinder {
  private PatientTypeAdapter.RadioViewHolder target;

  public PatientTypeAdapter$RadioViewHolder_ViewBinding(
      PatientTypeAdapter.RadioViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyItem = Utils.findRequiredViewAsType(source, R.id.rcy_item, "field 'rcyItem'", RecyclerView.class);
    // lineRadio is kept as a plain View, so only the presence of the id is checked, not the view's
    // class.
    target.lineRadio = Utils.findRequiredView(source, R.id.line_radio, "field 'lineRadio'");
  }

  @Override
  public void unbind() {
    PatientTypeAdapter.RadioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcyItem = null;
    target.lineRadio = null;
  }
}
