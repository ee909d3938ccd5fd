/*
 * Connects MentalHealthActivity to its layout: the constructor assigns the required list,
 * empty-layout and empty-text views to the activity's fields, and routes clicks on the rostering
 * button to onClick through a debouncing listener. unbind clears all of these and may run only
 * once.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MentalHealthActivity_ViewBinding implements Unbinder {
  private MentalHealthActivity target;

  private View btnSettingHealthRosteringView;

  public MentalHealthActivity_ViewBinding(MentalHealthActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MentalHealthActivity_ViewBinding(final MentalHealthActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_health_rostering, "method 'onClick'");
    btnSettingHealthRosteringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentalHealthActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmpty = null;

    // Removing the listener releases the button's reference to the activity.
    btnSettingHealthRosteringView.setOnClickListener(null);
    btnSettingHealthRosteringView = null;
  }
}
