/*
 * Connects a DocAdviceCheckFragment to its inflated layout. The constructor looks up each required
 * view by resource id, casts it into the fragment's fields, and attaches debounced click listeners
 * that forward to onViewClicked. The three View fields keep the clickable views so unbind can
 * later remove their listeners and null every bound field.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.ldf.calendar.view.MonthPager;

public class DocAdviceCheckFragment_ViewBinding implements Unbinder {
  private DocAdviceCheckFragment target;

  private View view2131297199;

  private View view2131297168;

  private View view2131297980;

  public DocAdviceCheckFragment_ViewBinding(final DocAdviceCheckFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field description appears in that error.
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", MonthPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mpFl = Utils.findRequiredViewAsType(source, R.id.mp_fl, "field 'mpFl'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reciclerview_history, "field 'recyclerView'", RecyclerView.class);
    target.rcyCheck = Utils.findRequiredViewAsType(source, R.id.rcy_item_check, "field 'rcyCheck'", RecyclerView.class);
    // ll_check_option is both a bound field and a click source, so it is fetched once as a plain
    // View, cast for the field, and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_check_option, "field 'llCheckOption' and method 'onViewClicked'");
    target.llCheckOption = Utils.castView(view, R.id.ll_check_option, "field 'llCheckOption'", LinearLayout.class);
    view2131297199 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNextCheckName = Utils.findRequiredViewAsType(source, R.id.tv_next_check_date, "field 'tvNextCheckName'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tvHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_history_name, "field 'tvHistoryName'", TextView.class);
    // The arrows have no fragment field; only this binding holds them, solely to remove their
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.left_arrow, "method 'onViewClicked'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "method 'onViewClicked'");
    view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching cleared views.
    DocAdviceCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarDateView = null;
    target.tvDate = null;
    target.mpFl = null;
    target.recyclerView = null;
    target.rcyCheck = null;
    target.llCheckOption = null;
    target.tvNextCheckName = null;
    target.llDate = null;
    target.tvHistoryName = null;

    // Detaching the listeners stops the retained views from calling back into the released
    // fragment.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297980.setOnClickListener(null);
    view2131297980 = null;
  }
}
