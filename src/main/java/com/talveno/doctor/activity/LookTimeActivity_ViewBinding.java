/*
 * Butter Knife binding for LookTimeActivity. The constructor finds the announcement TextView and
 * the edit view under the given root, and routes clicks on edit to target.click through a
 * debouncing listener. unbind clears both again and may run only once.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class LookTimeActivity_ViewBinding implements Unbinder {
  private LookTimeActivity target;

  private View view2131755570;

  public LookTimeActivity_ViewBinding(LookTimeActivity target) {
    // The window's decor view serves as the root that the views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public LookTimeActivity_ViewBinding(final LookTimeActivity target, View source) {
    this.target = target;

    View view;
    target.outpatientAnnouncement = Utils.findRequiredViewAsType(source, R.id.outpatient_announcement, "field 'outpatientAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "method 'click'");
    view2131755570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookTimeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outpatientAnnouncement = null;

    view2131755570.setOnClickListener(null);
    view2131755570 = null;
  }
}
