/*
 * Looks up the five annotated views of a RevisitHistoryAdapter.ViewHolder by id when constructed,
 * assigning each with a type check. unbind sets them back to null. One instance serves one holder
 * and can be unbound only once.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class RevisitHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RevisitHistoryAdapter.ViewHolder target;

  public RevisitHistoryAdapter$ViewHolder_ViewBinding(RevisitHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception naming the field, so layout
    // mismatches show up as soon as a row's holder is created.
    target.itemRevisitHistoryHeadPic = Utils.findRequiredViewAsType(source, R.id.item_revisit_history_head_pic, "field 'itemRevisitHistoryHeadPic'", MyImageView.class);
    target.itemRevisitHistoryName = Utils.findRequiredViewAsType(source, R.id.item_revisit_history_name, "field 'itemRevisitHistoryName'", TextView.class);
    target.itemRevisitHistorySixPic = Utils.findRequiredViewAsType(source, R.id.item_revisit_history_six_pic, "field 'itemRevisitHistorySixPic'", ImageView.class);
    target.itemRevisitHistoryOld = Utils.findRequiredViewAsType(source, R.id.item_revisit_history_old, "field 'itemRevisitHistoryOld'", TextView.class);
    target.revisitHistroyLastTime = Utils.findRequiredViewAsType(source, R.id.revisit_histroy_last_time, "field 'revisitHistroyLastTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitHistoryAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRevisitHistoryHeadPic = null;
    target.itemRevisitHistoryName = null;
    target.itemRevisitHistorySixPic = null;
    target.itemRevisitHistoryOld = null;
    target.revisitHistroyLastTime = null;
  }
}
