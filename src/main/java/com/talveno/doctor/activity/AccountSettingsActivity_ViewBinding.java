/*
 * Wires the push switch field and the click handler of the cancellation entry into the activity,
 * and undoes both on unbind.
 */
package com.talveno.doctor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;

public class AccountSettingsActivity_ViewBinding implements Unbinder {
  private AccountSettingsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f090053;

  public AccountSettingsActivity_ViewBinding(AccountSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSettingsActivity_ViewBinding(final AccountSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.swPush = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'swPush'", UISwitchButton.class);
    view = Utils.findRequiredView(source, R.id.account_cancellation, "method 'onViewClicked'");
    view7f090053 = view;
    // Butterknife's debouncing listener drops a second click made at the same moment as the first,
    // which keeps a double tap from opening the cancellation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swPush = null;

    // Removing the listener stops the view from holding on to the now unbound activity.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
