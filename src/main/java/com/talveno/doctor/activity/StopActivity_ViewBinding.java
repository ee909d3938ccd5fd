/*
 * Looks up each of StopActivity's bound views by id and assigns it to the matching field, then
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class StopActivity_ViewBinding implements Unbinder {
  private StopActivity target;

  public StopActivity_ViewBinding(StopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StopActivity_ViewBinding(StopActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the description string names the
    // field in that error.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stop_time, "field 'stopTime'", TextView.class);
    target.stopClTime = Utils.findRequiredViewAsType(source, R.id.stop_cl_time, "field 'stopClTime'", ConstraintLayout.class);
    target.stopDp = Utils.findRequiredViewAsType(source, R.id.stop_dp, "field 'stopDp'", DatePicker.class);
    target.stopEt = Utils.findRequiredViewAsType(source, R.id.stop_et, "field 'stopEt'", EditText.class);
    target.stopOk = Utils.findRequiredViewAsType(source, R.id.stop_ok, "field 'stopOk'", TextView.class);
  }

  @Override
  public void unbind() {
    StopActivity target = this.target;
    // A second unbind fails at once, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.view2 = null;
    target.textView4 = null;
    target.stopTime = null;
    target.stopClTime = null;
    target.stopDp = null;
    target.stopEt = null;
    target.stopOk = null;
  }
}
