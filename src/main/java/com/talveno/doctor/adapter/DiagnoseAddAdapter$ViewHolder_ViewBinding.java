/*
 * ButterKnife binding for DiagnoseAddAdapter.ViewHolder. The constructor looks up the name text
 * and the delete image by id in the source view and fails if either is missing or has the wrong
 * type. unbind clears the same fields.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class DiagnoseAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnoseAddAdapter.ViewHolder target;

  public DiagnoseAddAdapter$ViewHolder_ViewBinding(DiagnoseAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDiagnoseMyName = Utils.findRequiredViewAsType(source, R.id.item_diagnose_my_name, "field 'itemDiagnoseMyName'", TextView.class);
    target.itemDiagnoseMyDelete = Utils.findRequiredViewAsType(source, R.id.item_diagnose_my_delete, "field 'itemDiagnoseMyDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiagnoseAddAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDiagnoseMyName = null;
    target.itemDiagnoseMyDelete = null;
  }
}
