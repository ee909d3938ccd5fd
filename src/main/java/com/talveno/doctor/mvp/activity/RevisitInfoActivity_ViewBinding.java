/*
 * Looks up the RevisitInfoActivity views by id, assigns them to the activity's fields, and sends
 * taps on give_ok and give_no to the activity's onClick. unbind undoes this by nulling those
 * fields and detaching both listeners. Each required lookup fails at construction if its id is
 * missing from the layout, so the layout must be set before binding.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RevisitInfoActivity_ViewBinding implements Unbinder {
  private RevisitInfoActivity target;

  /**
   * Holds the give_ok view only so unbind can remove its click listener later.
   */
  private View view2131296530;

  private View view2131296531;

  public RevisitInfoActivity_ViewBinding(RevisitInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RevisitInfoActivity_ViewBinding(final RevisitInfoActivity target, View source) {
    this.target = target;

    View view;
    target.revisit_info_indicator = Utils.findRequiredViewAsType(source, R.id.revisit_info_indicator, "field 'revisit_info_indicator'", MagicIndicator.class);
    target.revisitInfoVp = Utils.findRequiredViewAsType(source, R.id.revisit_info_vp, "field 'revisitInfoVp'", ViewPager.class);
    target.give = Utils.findRequiredViewAsType(source, R.id.give_three, "field 'give'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.give_ok, "field 'giveOk' and method 'onClick'");
    target.giveOk = Utils.castView(view, R.id.give_ok, "field 'giveOk'", TextView.class);
    view2131296530 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.patientFooter = Utils.findRequiredView(source, R.id.patient_footer, "field 'patientFooter'");
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", MyTitleBarView.class);
    // give_no has no field of its own; it is looked up only to attach the shared onClick handler,
    // and it is kept in view2131296531 for unbind.
    view = Utils.findRequiredView(source, R.id.give_no, "method 'onClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevisitInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisit_info_indicator = null;
    target.revisitInfoVp = null;
    target.give = null;
    target.giveOk = null;
    target.patientFooter = null;
    target.titleBarView = null;

    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
