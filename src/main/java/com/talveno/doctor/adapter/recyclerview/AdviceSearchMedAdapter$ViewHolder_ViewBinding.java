/*
 * Wires the single medicine name text view of a search row holder to its inflated item view, and
 * clears it on unbind. The lookup throws if the layout lacks the id; a second unbind throws
 * because the target is already null.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class AdviceSearchMedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdviceSearchMedAdapter.ViewHolder target;

  @UiThread
  public AdviceSearchMedAdapter$ViewHolder_ViewBinding(AdviceSearchMedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.medicineName = Utils.findRequiredViewAsType(source, R.id.medicine_name, "field 'medicineName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceSearchMedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineName = null;
  }
}
