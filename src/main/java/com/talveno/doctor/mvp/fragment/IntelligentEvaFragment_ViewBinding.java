/*
 * Assigns the thirteen view fields of IntelligentEvaFragment from the views under the source view
 * and clears them again in unbind(). No listeners are attached, so unbind() only nulls fields.
 * Each onCreateView in the fragment creates a new binding, and the matching onDestroyView calls
 * unbind() on it.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.LoadingView;
import com.talveno.doctor.ui.view.NoDataView;

public class IntelligentEvaFragment_ViewBinding implements Unbinder {
  private IntelligentEvaFragment target;

  /**
   * Each lookup throws when its id is missing or the view has another type, so the inflated layout
   * must contain all thirteen ids.
   */
  public IntelligentEvaFragment_ViewBinding(IntelligentEvaFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_effects = Utils.findRequiredViewAsType(source, R.id.tv_effects, "field 'tv_effects'", TextView.class);
    target.tv_eva_suggestion_title = Utils.findRequiredViewAsType(source, R.id.tv_eva_suggestion_title, "field 'tv_eva_suggestion_title'", TextView.class);
    target.tv_eva_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_eva_suggestion, "field 'tv_eva_suggestion'", TextView.class);
    target.recycler_view_name = Utils.findRequiredViewAsType(source, R.id.recycler_view_name, "field 'recycler_view_name'", RecyclerView.class);
    target.recycler_view_symptoms = Utils.findRequiredViewAsType(source, R.id.recycler_view_symptoms, "field 'recycler_view_symptoms'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", NoDataView.class);
    target.recyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.recycler_view_check, "field 'recyclerViewCheck'", RecyclerView.class);
    target.recyclerViewZjtjyw = Utils.findRequiredViewAsType(source, R.id.recycler_view_zjtjyw, "field 'recyclerViewZjtjyw'", RecyclerView.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.text22 = Utils.findRequiredViewAsType(source, R.id.text22, "field 'text22'", TextView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException, so each binding is released
   * exactly once.
   */
  @Override
  public void unbind() {
    IntelligentEvaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that touches these fields after this throws NullPointerException until a new
    // view is bound.
    target.tabLayout = null;
    target.tv_history = null;
    target.tv_effects = null;
    target.tv_eva_suggestion_title = null;
    target.tv_eva_suggestion = null;
    target.recycler_view_name = null;
    target.recycler_view_symptoms = null;
    target.loading_view = null;
    target.no_data_view = null;
    target.recyclerViewCheck = null;
    target.recyclerViewZjtjyw = null;
    target.text11 = null;
    target.text22 = null;
  }
}
