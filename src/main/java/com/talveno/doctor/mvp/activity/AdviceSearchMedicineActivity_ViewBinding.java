/*
 * Binds AdviceSearchMedicineActivity's annotated fields to views found by id under a source view,
 * which defaults to the window's decor view, and wires the close view to onViewClicked through a
 * DebouncingOnClickListener. unbind clears every bound field and the click listener and may run
 * only once: a second call throws IllegalStateException. The close view is kept in its own field
 * so unbind can detach its listener.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.flowlayout.FlowLayout;

public class AdviceSearchMedicineActivity_ViewBinding implements Unbinder {
  private AdviceSearchMedicineActivity target;

  private View view2131296597;

  public AdviceSearchMedicineActivity_ViewBinding(AdviceSearchMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdviceSearchMedicineActivity_ViewBinding(final AdviceSearchMedicineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type, so layout ids and field types must match.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The close view is looked up once and used both for the field and the click listener; the
    // description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131296597 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.llCommonMedicine = Utils.findRequiredViewAsType(source, R.id.ll_common_medicine, "field 'llCommonMedicine'", LinearLayout.class);
    target.rcyMedicine = Utils.findRequiredViewAsType(source, R.id.rcy_medicine, "field 'rcyMedicine'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
    target.frData = Utils.findRequiredViewAsType(source, R.id.fr_data, "field 'frData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdviceSearchMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any repeat call hits the check above.
    this.target = null;

    target.search = null;
    target.close = null;
    target.flowLayout = null;
    target.llCommonMedicine = null;
    target.rcyMedicine = null;
    target.tvText = null;
    target.rlNoData = null;
    target.frData = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
