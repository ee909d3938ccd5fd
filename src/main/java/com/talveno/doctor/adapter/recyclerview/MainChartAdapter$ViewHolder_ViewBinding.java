/*
 * Looks up the seven views of a main chart row by id, stores them in the MainChartAdapter holder,
 * and nulls them on unbind. Unbind is allowed once: the first call nulls target, so a second
 * throws IllegalStateException.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class MainChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainChartAdapter.ViewHolder target;

  public MainChartAdapter$ViewHolder_ViewBinding(MainChartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
    // itemNum is the only view here beyond the six shared with the intractable-case row; if
    // item_num is missing from the layout, construction fails.
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainChartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeadpic = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvCom = null;
    target.itemNum = null;
  }
}
