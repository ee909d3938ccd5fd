/*
 * Binds SearchPatientActivity's search field, list and empty view, plus the back control's click
 * handler, to views under a root view, and clears them again in unbind.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class SearchPatientActivity_ViewBinding implements Unbinder {
  private SearchPatientActivity target;

  /**
   * Held so unbind can remove the listener from the back control.
   */
  private View view7f0900cb;

  @UiThread
  public SearchPatientActivity_ViewBinding(SearchPatientActivity target) {
    // The decor view is the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPatientActivity_ViewBinding(final SearchPatientActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // noData is bound as a plain View, so a view of any type with this id is accepted.
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    view = Utils.findRequiredView(source, R.id.back_click, "method 'onClick'");
    view7f0900cb = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPatientActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mRecyclerView = null;
    target.noData = null;

    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
