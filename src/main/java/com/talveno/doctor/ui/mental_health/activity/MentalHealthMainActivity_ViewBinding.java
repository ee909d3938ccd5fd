package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.PatientThreeTitleView;

public class MentalHealthMainActivity_ViewBinding implements Unbinder {
  private MentalHealthMainActivity target;

  private View view7f090853;

  public MentalHealthMainActivity_ViewBinding(MentalHealthMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MentalHealthMainActivity_ViewBinding(final MentalHealthMainActivity target, View source) {
    this.target = target;

    View view;
    target.patientThreeTitleView = Utils.findRequiredViewAsType(source, R.id.patient_three_title_view, "field 'patientThreeTitleView'", PatientThreeTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickView'");
    view7f090853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentalHealthMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientThreeTitleView = null;

    view7f090853.setOnClickListener(null);
    view7f090853 = null;
  }
}
