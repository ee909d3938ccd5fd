/*
 * Connects ImageTextActivity's timeSettingLayout field and its onViewClicked handler to the view
 * with id ll_tuwen_time_setting, and undoes both in unbind. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any root it is given.
 */
package com.talveno.doctor.chat.imagetext;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class ImageTextActivity_ViewBinding implements Unbinder {
  private ImageTextActivity target;

  private View view7f0903f0;

  @UiThread
  public ImageTextActivity_ViewBinding(ImageTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTextActivity_ViewBinding(final ImageTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method that
    // needed it. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_tuwen_time_setting, "field 'timeSettingLayout' and method 'onViewClicked'");
    target.timeSettingLayout = Utils.castView(view, R.id.ll_tuwen_time_setting, "field 'timeSettingLayout'", LinearLayout.class);
    view7f0903f0 = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageTextActivity target = this.target;
    // A second unbind fails here. The target is cleared before the field and listener, so this
    // binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeSettingLayout = null;

    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
  }
}
