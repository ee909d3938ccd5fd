/*
 * Fills ConListSettingActivity's annotated view fields by looking up each id under a root view,
 * and fails if a required view is missing or has the wrong type. It also sends clicks on the OK
 * icon to onViewClicked through a debouncing listener. unbind clears the fields and that listener,
 * and may run only once.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;

public class ConListSettingActivity_ViewBinding implements Unbinder {
  private ConListSettingActivity target;

  private View okClickView;

  public ConListSettingActivity_ViewBinding(ConListSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConListSettingActivity_ViewBinding(final ConListSettingActivity target, View source) {
    this.target = target;

    target.mUISwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_consult, "field 'mUISwitchButton'", UISwitchButton.class);
    target.addMoneyLayout = Utils.findRequiredViewAsType(source, R.id.add_consult_money, "field 'addMoneyLayout'", LinearLayout.class);
    target.workMoney = Utils.findRequiredViewAsType(source, R.id.add_work_money_last, "field 'workMoney'", TextView.class);
    target.llIsReceiveConsult = Utils.findRequiredViewAsType(source, R.id.ll_is_receive_consult, "field 'llIsReceiveConsult'", LinearLayout.class);
    target.chartSettingText = Utils.findRequiredViewAsType(source, R.id.chart_setting_text, "field 'chartSettingText'", TextView.class);
    target.chartSettingEdit = Utils.findRequiredViewAsType(source, R.id.chart_setting_edit, "field 'chartSettingEdit'", EditText.class);
    // The OK icon is looked up once and then cast, so the same view object serves both the field
    // and the click listener.
    View view = Utils.findRequiredView(source, R.id.chart_setting_ok_click, "field 'chartSettingOkClick' and method 'onViewClicked'");
    target.chartSettingOkClick = Utils.castView(view, R.id.chart_setting_ok_click, "field 'chartSettingOkClick'", ImageView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    okClickView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps, so one burst of taps leads
    // to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.downViewPeiceLine = Utils.findRequiredView(source, R.id.down_view_peice_line, "field 'downViewPeiceLine'");
  }

  @Override
  public void unbind() {
    ConListSettingActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUISwitchButton = null;
    target.addMoneyLayout = null;
    target.workMoney = null;
    target.llIsReceiveConsult = null;
    target.chartSettingText = null;
    target.chartSettingEdit = null;
    target.chartSettingOkClick = null;
    target.downViewPeiceLine = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
