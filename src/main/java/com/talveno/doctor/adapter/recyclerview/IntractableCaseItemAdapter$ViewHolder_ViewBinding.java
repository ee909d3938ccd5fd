/*
 * Wires the title and content text views of a case detail row holder to its inflated item view and
 * clears both on unbind. Each lookup throws if its id is missing; unbind throws when called a
 * second time.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class IntractableCaseItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntractableCaseItemAdapter.ViewHolder target;

  @UiThread
  public IntractableCaseItemAdapter$ViewHolder_ViewBinding(
      IntractableCaseItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntractableCaseItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
