/*
 * Binds four views in RegisterActivity's layout to its fields (a checkbox, a text view, a recycler
 * view and a linear layout) and nulls them again in unbind.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in the message.
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.tvPrivacyPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy_content, "field 'tvPrivacyPolicyContent'", TextView.class);
    target.rvPhysicianOccupationalCertificate = Utils.findRequiredViewAsType(source, R.id.rv_physician_occupational_certificate, "field 'rvPhysicianOccupationalCertificate'", RecyclerView.class);
    target.physicianOccupationalCertificate = Utils.findRequiredViewAsType(source, R.id.physician_occupational_certificate, "field 'physicianOccupationalCertificate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLogin = null;
    target.tvPrivacyPolicyContent = null;
    target.rvPhysicianOccupationalCertificate = null;
    target.physicianOccupationalCertificate = null;
  }
}
