/*
 * Connects RevisitSettingActivity's views and clicks for ButterKnife. The constructor looks up
 * each required view by id, casts it into the activity's field, and gives the three clickable rows
 * debounced listeners that forward to onViewClicked. unbind undoes this once by clearing the
 * fields and listeners, and a second call throws.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;

/**
 * Keeps the target and the three click views so unbind can detach exactly the listeners it
 * attached.
 */
public class RevisitSettingActivity_ViewBinding implements Unbinder {
  private RevisitSettingActivity target;

  private View startTimeClickView;

  private View endTimeClickView;

  private View settingClickView;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public RevisitSettingActivity_ViewBinding(RevisitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisitSettingActivity_ViewBinding(final RevisitSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is absent or its view
    // has another type.
    target.switchIsStopDownplan = Utils.findRequiredViewAsType(source, R.id.switch_is_stop_downplan, "field 'switchIsStopDownplan'", UISwitchButton.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    target.settingEdit = Utils.findRequiredViewAsType(source, R.id.setting_edit, "field 'settingEdit'", EditText.class);
    target.llSurroundLayout = Utils.findRequiredViewAsType(source, R.id.ll_surround_layout, "field 'llSurroundLayout'", LinearLayout.class);
    target.chartSettingEdit = Utils.findRequiredViewAsType(source, R.id.chart_setting_edit, "field 'chartSettingEdit'", EditText.class);
    target.switchbindmy = Utils.findRequiredViewAsType(source, R.id.switchbindmy, "field 'switchbindmy'", UISwitchButton.class);
    target.switctw = Utils.findRequiredViewAsType(source, R.id.switctw, "field 'switctw'", UISwitchButton.class);
    target.edittwprice = Utils.findRequiredViewAsType(source, R.id.edittwprice, "field 'edittwprice'", EditText.class);
    target.switcphone = Utils.findRequiredViewAsType(source, R.id.switcphone, "field 'switcphone'", UISwitchButton.class);
    target.editphoneprice = Utils.findRequiredViewAsType(source, R.id.editphoneprice, "field 'editphoneprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_time_click, "method 'onViewClicked'");
    startTimeClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_click, "method 'onViewClicked'");
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_click, "method 'onViewClicked'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RevisitSettingActivity target = this.target;
    // Nulling target first is what makes a second unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchIsStopDownplan = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.settingEdit = null;
    target.llSurroundLayout = null;
    target.chartSettingEdit = null;
    target.switchbindmy = null;
    target.switctw = null;
    target.edittwprice = null;
    target.switcphone = null;
    target.editphoneprice = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
  }
}
