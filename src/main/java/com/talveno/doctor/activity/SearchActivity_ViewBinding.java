/*
 * Binds SearchActivity's six annotated views (search box, search container, close text, result
 * list, quoted-query text and no-data panel) to its fields, and nulls them all again in unbind.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, views are found from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another view type, naming the field in the
    // message.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.llSearchBase = Utils.findRequiredViewAsType(source, R.id.ll_search_base, "field 'llSearchBase'", LinearLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.patientSearch = Utils.findRequiredViewAsType(source, R.id.patient_search, "field 'patientSearch'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding works only once; calling it again throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.llSearchBase = null;
    target.close = null;
    target.patientSearch = null;
    target.tvPhone = null;
    target.rlNoData = null;
  }
}
