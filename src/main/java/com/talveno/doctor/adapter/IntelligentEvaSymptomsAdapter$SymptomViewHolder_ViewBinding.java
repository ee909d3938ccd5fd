/*
 * Binds the text field of IntelligentEvaSymptomsAdapter.SymptomViewHolder: the constructor finds
 * the tv_sympton view and stores it as tv_symptom, and unbind clears it.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class IntelligentEvaSymptomsAdapter$SymptomViewHolder_ViewBinding implements Unbinder {
  private IntelligentEvaSymptomsAdapter.SymptomViewHolder target;

  public IntelligentEvaSymptomsAdapter$SymptomViewHolder_ViewBinding(IntelligentEvaSymptomsAdapter.SymptomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.tv_symptom = Utils.findRequiredViewAsType(source, R.id.tv_sympton, "field 'tv_symptom'", TextView.class);
  }

  @Override
  public void unbind() {
    IntelligentEvaSymptomsAdapter.SymptomViewHolder target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_symptom = null;
  }
}
