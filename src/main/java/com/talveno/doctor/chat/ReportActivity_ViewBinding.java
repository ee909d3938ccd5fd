/*
 * Fills ReportActivity's two view fields from views found by id under the decor view or a given
 * root, and nulls them on unbind, which may run only once.
 */
package com.talveno.doctor.chat;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.yesOrNot = Utils.findRequiredViewAsType(source, R.id.yes_or_not, "field 'yesOrNot'", RadioGroup.class);
    target.tvSaveDisease = Utils.findRequiredViewAsType(source, R.id.tv_save_disease, "field 'tvSaveDisease'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesOrNot = null;
    target.tvSaveDisease = null;
  }
}
