/*
 * Connects a RevisitSearchActivity to its layout by finding each annotated view by id under a
 * source view and storing it in the matching field. A missing or wrongly typed view fails here
 * with the field's name. Clicks on the close view go through a debounced listener to
 * onViewClicked, and unbind clears the fields and that listener again.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitSearchActivity_ViewBinding implements Unbinder {
  private RevisitSearchActivity target;

  private View revisitCloseClickView;

  public RevisitSearchActivity_ViewBinding(RevisitSearchActivity target) {
    // With only an activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RevisitSearchActivity_ViewBinding(final RevisitSearchActivity target, View source) {
    this.target = target;

    View view;
    target.revisitSearchEdit = Utils.findRequiredViewAsType(source, R.id.revisit_search_edit, "field 'revisitSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revisit_close_click, "field 'revisitCloseClick' and method 'onViewClicked'");
    target.revisitCloseClick = Utils.castView(view, R.id.revisit_close_click, "field 'revisitCloseClick'", TextView.class);
    // The raw close view is kept here so unbind can detach its click listener after the activity
    // field has been cleared.
    revisitCloseClickView = view;
    // A debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so one tap does not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.revisitSearchRcy = Utils.findRequiredViewAsType(source, R.id.revisit_search_rcy, "field 'revisitSearchRcy'", RecyclerView.class);
    target.revisitSearchNoData = Utils.findRequiredViewAsType(source, R.id.revisit_search_no_data, "field 'revisitSearchNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RevisitSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisitSearchEdit = null;
    target.revisitCloseClick = null;
    target.revisitSearchRcy = null;
    target.revisitSearchNoData = null;

    // Removing the listener ends its hold on the activity through the captured target.
    revisitCloseClickView.setOnClickListener(null);
    revisitCloseClickView = null;
  }
}
