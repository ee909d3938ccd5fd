/*
 * Assigns the activity's oneWebvew field from the view with id ac_web_new. By default the view is
 * looked up under the window decor view. unbind sets the field back to null and may be called
 * once; a second call throws IllegalStateException.
 */
package com.talveno.doctor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.tencent.smtt.sdk.WebView;

public class OneNewWebViewActivity_ViewBinding implements Unbinder {
  private OneNewWebViewActivity target;

  public OneNewWebViewActivity_ViewBinding(OneNewWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneNewWebViewActivity_ViewBinding(OneNewWebViewActivity target, View source) {
    this.target = target;

    target.oneWebvew = Utils.findRequiredViewAsType(source, R.id.ac_web_new, "field 'oneWebvew'", WebView.class);
  }

  @Override
  public void unbind() {
    OneNewWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneWebvew = null;
  }
}
