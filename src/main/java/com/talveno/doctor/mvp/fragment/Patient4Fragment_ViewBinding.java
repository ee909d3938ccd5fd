/*
 * Finds the views of a Patient4Fragment layout and stores them in that fragment's fields. The
 * search text and the patient-select row each get a debouncing click listener that forwards to the
 * fragment's single onViewClick handler. The binding keeps its own references to those two
 * clickable views because unbind nulls the fragment's fields first and still has to detach the
 * listeners afterwards. unbind may run only once per binding; a second call throws.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Patient4Fragment_ViewBinding implements Unbinder {
  private Patient4Fragment target;

  /**
   * Holds the search view so that unbind can remove its click listener after target.tvSearch has
   * already been nulled.
   */
  private View view7f090897;

  /**
   * Holds the patient-select row for the same reason, so its listener can be detached in unbind.
   */
  private View view7f0903d7;

  public Patient4Fragment_ViewBinding(final Patient4Fragment target, View source) {
    this.target = target;

    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    View view;
    // A required lookup: if the layout lacks this id, it fails with an exception whose message
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090897 = view;
    // The debouncing listener suppresses rapid repeat clicks, so onViewClick does not fire several
    // times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTotalPatient = Utils.findRequiredViewAsType(source, R.id.tv_total_patient, "field 'tvTotalPatient'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.imgPatientSelect = Utils.findRequiredViewAsType(source, R.id.img_patient_select, "field 'imgPatientSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_patient_select, "field 'llPatientSelect' and method 'onViewClick'");
    target.llPatientSelect = Utils.castView(view, R.id.ll_patient_select, "field 'llPatientSelect'", LinearLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.viewPagerPatient = Utils.findRequiredViewAsType(source, R.id.view_pager_patient, "field 'viewPagerPatient'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Patient4Fragment target = this.target;
    // this.target is nulled right after this check, so a second unbind fails here instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.tvSearch = null;
    target.tvTotalPatient = null;
    target.indicator = null;
    target.llIndicator = null;
    target.tvSelect = null;
    target.imgPatientSelect = null;
    target.llPatientSelect = null;
    target.viewPagerPatient = null;

    // Listeners are removed through the binding's own references, because the fragment fields
    // pointing at these views were already cleared above.
    view7f090897.setOnClickListener(null);
    view7f090897 = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
