/*
 * Binds BaseAssessmentFragment's webView field to the R.id.fenxi_web view of the given root,
 * failing if that view is missing or not a WebView; unbind clears the field once.
 */
package com.talveno.doctor.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.tencent.smtt.sdk.WebView;

public class BaseAssessmentFragment_ViewBinding implements Unbinder {
  private BaseAssessmentFragment target;

  public BaseAssessmentFragment_ViewBinding(BaseAssessmentFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fenxi_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseAssessmentFragment target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
