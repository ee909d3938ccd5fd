/*
 * Fills the editor's three bound view fields by id. The one-argument constructor searches the
 * activity's window decor view, and findRequiredViewAsType throws if a view is absent or has the
 * wrong type. unbind nulls those fields and the stored target, so a second call fails.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

/**
 *编辑门诊公告
 */
public class EditOutpatientAnnouncementActivity_ViewBinding implements Unbinder {
  private EditOutpatientAnnouncementActivity target;

  public EditOutpatientAnnouncementActivity_ViewBinding(EditOutpatientAnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditOutpatientAnnouncementActivity_ViewBinding(EditOutpatientAnnouncementActivity target,
      View source) {
    this.target = target;

    target.etOutpatient = Utils.findRequiredViewAsType(source, R.id.et_outpatient, "field 'etOutpatient'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_save_disease = Utils.findRequiredViewAsType(source, R.id.tv_save_disease, "field 'tv_save_disease'", TextView.class);
  }

  @Override
  public void unbind() {
    EditOutpatientAnnouncementActivity target = this.target;
    // The target is cleared first, so any later unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOutpatient = null;
    target.tvNum = null;
    target.tv_save_disease = null;
  }
}
