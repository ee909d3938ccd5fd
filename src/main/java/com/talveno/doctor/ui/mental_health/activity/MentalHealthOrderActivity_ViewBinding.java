package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MentalHealthOrderActivity_ViewBinding implements Unbinder {
  private MentalHealthOrderActivity target;

  public MentalHealthOrderActivity_ViewBinding(MentalHealthOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MentalHealthOrderActivity_ViewBinding(MentalHealthOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MentalHealthOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmpty = null;
  }
}
