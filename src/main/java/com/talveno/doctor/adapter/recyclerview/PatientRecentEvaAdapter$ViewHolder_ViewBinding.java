/*
 * Connects all fourteen view fields of PatientRecentEvaAdapter.ViewHolder to the children of the
 * item view with matching layout ids, and sets every one back to null in unbind. Lookups through
 * Utils.findRequiredViewAsType also check the class, so a view of another type where
 * CustomShapeImageView, FlowLayout or TextColorView is expected throws when the holder is created.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.view.TextColorView;
import com.talveno.doctor.ui.view.imageview.CustomShapeImageView;

public class PatientRecentEvaAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private PatientRecentEvaAdapter.ViewHolder target;

  public PatientRecentEvaAdapter$ViewHolder_ViewBinding(PatientRecentEvaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", CustomShapeImageView.class);
    target.imgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'imgVipIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'imgStar'", ImageView.class);
    target.tvEvaTime = Utils.findRequiredViewAsType(source, R.id.tv_eva_time, "field 'tvEvaTime'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    // Plain findRequiredView lookups only require the id to exist, since these fields are declared
    // as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ConstraintLayout.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", LinearLayout.class);
    target.holderTop = Utils.findRequiredView(source, R.id.holder_top, "field 'holderTop'");
    target.textznzd = Utils.findRequiredViewAsType(source, R.id.textznzd, "field 'textznzd'", TextView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.text_color_view, "field 'textColorView'", TextColorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientRecentEvaAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the item's views.
    target.imgHeadpic = null;
    target.imgVipIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.imgStar = null;
    target.tvEvaTime = null;
    target.flowLayout = null;
    target.line = null;
    target.head = null;
    target.foot = null;
    target.holderTop = null;
    target.textznzd = null;
    target.textColorView = null;
  }
}
