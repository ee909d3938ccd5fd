/*
 * Looks up the name, pin and liang TextViews of a RevisitIssueMedicineAdapter.DefaultViewHolder by
 * id in the row and assigns them to the holder. unbind sets them back to null. ButterKnife.bind in
 * the holder's constructor creates this binder.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitIssueMedicineAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run.
   */
  private RevisitIssueMedicineAdapter.DefaultViewHolder target;

  @UiThread
  public RevisitIssueMedicineAdapter$DefaultViewHolder_ViewBinding(RevisitIssueMedicineAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or its view is not a TextView.
    // The field is named in the error message.
    target.itemRevisitIssueName = Utils.findRequiredViewAsType(source, R.id.item_revisit_issue_name, "field 'itemRevisitIssueName'", TextView.class);
    target.itemRevisitIssuePin = Utils.findRequiredViewAsType(source, R.id.item_revisit_issue_pin, "field 'itemRevisitIssuePin'", TextView.class);
    target.itemRevisitIssueLiang = Utils.findRequiredViewAsType(source, R.id.item_revisit_issue_liang, "field 'itemRevisitIssueLiang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisitIssueMedicineAdapter.DefaultViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRevisitIssueName = null;
    target.itemRevisitIssuePin = null;
    target.itemRevisitIssueLiang = null;
  }
}
