/*
 * Connects AddHealthTimeActivity to its layout: the constructor looks up four required views and
 * assigns them to the activity's fields, then routes both clickable ids to the activity's onClick
 * through debouncing listeners. unbind undoes this and may run only once per binding.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class AddHealthTimeActivity_ViewBinding implements Unbinder {
  private AddHealthTimeActivity target;

  private View addWorkDateStartView;
  private View communicationAmountView;

  public AddHealthTimeActivity_ViewBinding(AddHealthTimeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddHealthTimeActivity_ViewBinding(final AddHealthTimeActivity target, View source) {
    this.target = target;

    View view;
    target.weeksList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weeksList'", ListView.class);
    target.dateStart = Utils.findRequiredViewAsType(source, R.id.add_work_date_start_last, "field 'dateStart'", TextView.class);
    target.dateEnd = Utils.findRequiredViewAsType(source, R.id.add_work_date_end_last, "field 'dateEnd'", TextView.class);
    target.addWorkMoney = Utils.findRequiredViewAsType(source, R.id.add_work_money_last, "field 'addWorkMoney'", TextView.class);
    // The view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.add_work_date_start, "method 'onClick'");
    addWorkDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.communication_amount, "method 'onClick'");
    communicationAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHealthTimeActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weeksList = null;
    target.dateStart = null;
    target.dateEnd = null;
    target.addWorkMoney = null;

    // Removing the listeners drops the views' references back to the activity.
    addWorkDateStartView.setOnClickListener(null);
    addWorkDateStartView = null;
    communicationAmountView.setOnClickListener(null);
    communicationAmountView = null;
  }
}
