/*
 * Assigns FourNewActivity's three annotated view fields from a root view. If a required id is
 * missing or has the wrong type, it fails with an error naming the field. unbind nulls the fields
 * again and throws if called twice.
 */
package com.talveno.doctor.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.talveno.doctor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FourNewActivity_ViewBinding implements Unbinder {
  private FourNewActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the content view has
   * been set.
   */
  public FourNewActivity_ViewBinding(FourNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FourNewActivity_ViewBinding(FourNewActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.four_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    FourNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.tabLayout = null;
  }
}
