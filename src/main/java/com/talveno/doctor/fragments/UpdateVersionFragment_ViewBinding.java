/*
 * Connects UpdateVersionFragment's annotated fields and its market-button click handler to views
 * found by id in the given root view. findRequiredView calls throw if an id is missing or the view
 * has the wrong type. unbind undoes all of this, nulls the target and throws if it is called a
 * second time.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class UpdateVersionFragment_ViewBinding implements Unbinder {
  private UpdateVersionFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f0900b8;

  public UpdateVersionFragment_ViewBinding(final UpdateVersionFragment target, View source) {
    this.target = target;

    View view;
    target.mainVersionShow = Utils.findRequiredViewAsType(source, R.id.main_version_show, "field 'mainVersionShow'", LinearLayout.class);
    target.mainVersionContent = Utils.findRequiredViewAsType(source, R.id.main_version_content, "field 'mainVersionContent'", TextView.class);
    target.updateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'updateProgress'", ProgressBar.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.main_version_ok_click, "field 'tvGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_market, "method 'onClick'");
    view7f0900b8 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVersionFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVersionShow = null;
    target.mainVersionContent = null;
    target.updateProgress = null;
    target.tvGo = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
