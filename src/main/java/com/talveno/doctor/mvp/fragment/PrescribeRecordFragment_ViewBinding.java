/*
 * Binds the fragment's list and refresh layout. The constructor looks up both views by id and
 * stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PrescribeRecordFragment_ViewBinding implements Unbinder {
  private PrescribeRecordFragment target;

  public PrescribeRecordFragment_ViewBinding(PrescribeRecordFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrescribeRecordFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTwinklingRefreshLayout = null;
  }
}
