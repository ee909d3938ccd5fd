/*
 * Finds the list and the empty-state layout of RevisitNameActivity under a source view, stores
 * them in its fields, and clears them again on unbind. There are no click bindings, so unbind only
 * nulls the two fields. A second call to unbind throws IllegalStateException.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitNameActivity_ViewBinding implements Unbinder {
  private RevisitNameActivity target;

  public RevisitNameActivity_ViewBinding(RevisitNameActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RevisitNameActivity_ViewBinding(RevisitNameActivity target, View source) {
    this.target = target;

    target.revisitNameRcy = Utils.findRequiredViewAsType(source, R.id.revisit_name_rcy, "field 'revisitNameRcy'", RecyclerView.class);
    target.revisitNameNoDataShow = Utils.findRequiredViewAsType(source, R.id.revisit_name_no_data_show, "field 'revisitNameNoDataShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RevisitNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisitNameRcy = null;
    target.revisitNameNoDataShow = null;
  }
}
