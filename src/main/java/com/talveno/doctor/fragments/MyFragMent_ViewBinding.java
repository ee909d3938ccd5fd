/*
 * Connects MyFragMent's annotated fields and its click handler to views in the inflated layout;
 * ButterKnife.bind builds it for the fragment. The constructor looks up each required view, fails
 * if one is missing, keeps the four clickable views and sends their clicks through debouncing
 * listeners to target.onClick. unbind undoes this once: it sets the fragment's view fields to
 * null, removes the listeners, and throws if it is called a second time.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragMent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that unbinding has already happened.
   */
  private MyFragMent target;

  private View viewEdit;

  private View viewMyForHsm;

  private View viewMyMoney;

  private View viewMyMove;

  public MyFragMent_ViewBinding(final MyFragMent target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted string names the
    // field in that error.
    target.pic = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'pic'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.my_power, "field 'power'", TextView.class);
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClick'");
    viewEdit = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // forwards the view to the fragment's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_for_hsm, "method 'onClick'");
    viewMyForHsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_move, "method 'onClick'");
    viewMyMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_money, "method 'onClick'");
    viewMyMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragMent target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.name = null;
    target.power = null;
    target.mTwinklingRefreshLayout = null;

    // Removing the listeners means the views no longer refer to the fragment through their
    // anonymous listener classes.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewMyForHsm.setOnClickListener(null);
    viewMyForHsm = null;
    viewMyMove.setOnClickListener(null);
    viewMyMove = null;
    viewMyMoney.setOnClickListener(null);
    viewMyMoney = null;
  }
}
