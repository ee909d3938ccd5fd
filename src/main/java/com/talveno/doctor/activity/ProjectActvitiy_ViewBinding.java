/*
 * Fills the activity's recyclerView field from the view with id fz_rv, searched by default under
 * the window decor view. unbind sets the field to null and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.talveno.doctor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class ProjectActvitiy_ViewBinding implements Unbinder {
  private ProjectActvitiy target;

  public ProjectActvitiy_ViewBinding(ProjectActvitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActvitiy_ViewBinding(ProjectActvitiy target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fz_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectActvitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
