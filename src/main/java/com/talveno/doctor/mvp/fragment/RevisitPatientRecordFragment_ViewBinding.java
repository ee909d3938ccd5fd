/*
 * Binds the four RecyclerView fields and two TextView fields of RevisitPatientRecordFragment to
 * views by id in its inflated layout, checking each type. unbind nulls the same fields and throws
 * IllegalStateException if the binding has already been cleared.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitPatientRecordFragment_ViewBinding implements Unbinder {
  private RevisitPatientRecordFragment target;

  public RevisitPatientRecordFragment_ViewBinding(RevisitPatientRecordFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a RecyclerView, throws here and names the field in the
    // message.
    target.rcyMzbl = Utils.findRequiredViewAsType(source, R.id.rcy_mzbl, "field 'rcyMzbl'", RecyclerView.class);
    target.rcyYwxx = Utils.findRequiredViewAsType(source, R.id.rcy_ywxx, "field 'rcyYwxx'", RecyclerView.class);
    target.rcyJcbg = Utils.findRequiredViewAsType(source, R.id.rcy_jcbg, "field 'rcyJcbg'", RecyclerView.class);
    target.rcyCyxj = Utils.findRequiredViewAsType(source, R.id.rcy_cyxj, "field 'rcyCyxj'", RecyclerView.class);
    target.textviewJcbg = Utils.findRequiredViewAsType(source, R.id.textview_jcbg, "field 'textviewJcbg'", TextView.class);
    target.textviewCyxj = Utils.findRequiredViewAsType(source, R.id.textview_cyxj, "field 'textviewCyxj'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitPatientRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind call fail above.
    this.target = null;

    // After this, any use of the record views throws a NullPointerException until the layout is
    // bound again.
    target.rcyMzbl = null;
    target.rcyYwxx = null;
    target.rcyJcbg = null;
    target.rcyCyxj = null;
    target.textviewJcbg = null;
    target.textviewCyxj = null;
  }
}
