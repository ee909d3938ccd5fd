/*
 * Connects the layout's checkbox and button to the activity's fields, and clears them again on
 * unbind.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    // Without an explicit source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.cbAccountCancellation = Utils.findRequiredViewAsType(source, R.id.cb_account_cancellation, "field 'cbAccountCancellation'", CheckBox.class);
    target.btnAccountCancellation = Utils.findRequiredViewAsType(source, R.id.btn_account_cancellation, "field 'btnAccountCancellation'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAccountCancellation = null;
    target.btnAccountCancellation = null;
  }
}
