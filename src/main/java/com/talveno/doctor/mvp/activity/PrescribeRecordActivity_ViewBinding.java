/*
 * Binds PrescribeRecordActivity's indicator and view pager fields, routes taps on the back_click
 * view to the activity's onClick, and clears all of it on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Unbind works once,
 * and a second call throws.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PrescribeRecordActivity_ViewBinding implements Unbinder {
  private PrescribeRecordActivity target;

  private View view2131297084;

  public PrescribeRecordActivity_ViewBinding(PrescribeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescribeRecordActivity_ViewBinding(final PrescribeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_click, "method 'onClick'");
    view2131297084 = view;
    // Debouncing drops taps that arrive in quick succession, then passes the tapped view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescribeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
