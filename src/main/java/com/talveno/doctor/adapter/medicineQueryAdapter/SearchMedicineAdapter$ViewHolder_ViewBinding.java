/*
 * Wires the two text views of a medicine search row holder to an inflated item view, and later
 * releases them. The constructor looks up each view by id, throwing if the layout lacks it, and
 * assigns it into the holder. unbind clears those fields and works only once per binding.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class SearchMedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchMedicineAdapter.ViewHolder target;

  @UiThread
  public SearchMedicineAdapter$ViewHolder_ViewBinding(SearchMedicineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMedicineAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_company = null;
  }
}
