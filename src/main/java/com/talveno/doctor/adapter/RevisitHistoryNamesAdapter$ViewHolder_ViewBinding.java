/*
 * Looks up the time, status and type TextViews of a RevisitHistoryNamesAdapter.ViewHolder by id in
 * the row view and stores them in the holder's fields. unbind later sets those fields back to
 * null. ButterKnife.bind in the holder's constructor creates this binder.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitHistoryNamesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private RevisitHistoryNamesAdapter.ViewHolder target;

  @UiThread
  public RevisitHistoryNamesAdapter$ViewHolder_ViewBinding(RevisitHistoryNamesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or its view is not a
    // TextView. The quoted field name is put into the error message.
    target.itemRevisitNameTime = Utils.findRequiredViewAsType(source, R.id.item_revisit_name_time, "field 'itemRevisitNameTime'", TextView.class);
    target.itemRevisitNameStatus = Utils.findRequiredViewAsType(source, R.id.item_revisit_name_status, "field 'itemRevisitNameStatus'", TextView.class);
    target.tvtype=Utils.findRequiredViewAsType(source,R.id.tvtype,"field 'tvtype'",TextView.class);
  }

  @Override
  public void unbind() {
    RevisitHistoryNamesAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRevisitNameTime = null;
    target.itemRevisitNameStatus = null;
    target.tvtype=null;
  }
}
