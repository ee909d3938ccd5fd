/*
 * Links SymptomViewHolder's tv_symptom field to the R.id.tv_sympton view for ButterKnife, and
 * clears it on unbind.
 */
package com.talveno.doctor.lv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class IntelligentEvaSymptomsAdapterCheck$SymptomViewHolder_ViewBinding implements Unbinder {
  private IntelligentEvaSymptomsAdapterCheck.SymptomViewHolder target;

  public IntelligentEvaSymptomsAdapterCheck$SymptomViewHolder_ViewBinding(IntelligentEvaSymptomsAdapterCheck.SymptomViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming tv_symptom in the message.
    target.tv_symptom = Utils.findRequiredViewAsType(source, R.id.tv_sympton, "field 'tv_symptom'", TextView.class);
  }

  @Override
  public void unbind() {
    IntelligentEvaSymptomsAdapterCheck.SymptomViewHolder target = this.target;
    // The target is dropped on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_symptom = null;
  }
}
