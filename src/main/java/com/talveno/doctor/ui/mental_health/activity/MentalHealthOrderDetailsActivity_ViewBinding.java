/*
 * Binds MentalHealthOrderDetailsActivity's three view fields through ButterKnife. The one-argument
 * constructor searches the activity's decor view, the two-argument one looks each id up in the
 * given source view, and unbind sets the fields back to null.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MentalHealthOrderDetailsActivity_ViewBinding implements Unbinder {
  private MentalHealthOrderDetailsActivity target;

  @UiThread
  public MentalHealthOrderDetailsActivity_ViewBinding(MentalHealthOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentalHealthOrderDetailsActivity_ViewBinding(MentalHealthOrderDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentalHealthOrderDetailsActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmpty = null;
  }
}
