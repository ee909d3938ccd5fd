/*
 * Wires the single diagnosis text view of a result row holder to its inflated item view and clears
 * it on unbind. The lookup throws if the layout lacks the id; unbind throws when called a second
 * time.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class DiagnoseAddResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnoseAddResultAdapter.ViewHolder target;

  @UiThread
  public DiagnoseAddResultAdapter$ViewHolder_ViewBinding(
      DiagnoseAddResultAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemDiagnoseText = Utils.findRequiredViewAsType(source, R.id.item_diagnose_text, "field 'itemDiagnoseText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseAddResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDiagnoseText = null;
  }
}
