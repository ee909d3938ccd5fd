/*
 * Fills LectureFragment's three view fields from its inflated layout and sends clicks on the
 * start-live button to onViewClicked through ButterKnife's debouncing listener. unbind nulls the
 * fields, removes that listener and throws if called a second time.
 */
package com.talveno.doctor.lv.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LectureFragment_ViewBinding implements Unbinder {
  private LectureFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's imgstartlive field is already
   * null.
   */
  private View imgstartliveClickedView;

  public LectureFragment_ViewBinding(final LectureFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerZhibo = Utils.findRequiredViewAsType(source, R.id.recycler_zhibo, "field 'recyclerZhibo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgstartlive, "field 'imgstartlive' and method 'onViewClicked'");
    target.imgstartlive = Utils.castView(view, R.id.imgstartlive, "field 'imgstartlive'", ImageView.class);
    imgstartliveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the layout lacks this id or the view is not a TwinklingRefreshLayout, even though
    // the button above is already bound.
    target.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LectureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail with IllegalStateException.
    this.target = null;

    target.recyclerZhibo = null;
    target.imgstartlive = null;
    target.mTwinklingRefreshLayout = null;

    // Detaching the listener stops a late click from reaching a fragment whose fields are now
    // null.
    imgstartliveClickedView.setOnClickListener(null);
    imgstartliveClickedView = null;
  }
}
