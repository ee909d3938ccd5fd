/*
 * Fills a ChatOnlineFragment's view fields from its inflated layout and sends clicks from six of
 * those views to the fragment's single onViewClicked method. The constructor does every lookup at
 * once, so a missing or wrongly typed view fails binding right away. unbind reverses the work: it
 * nulls the fragment's fields, removes the click listeners and drops its own references. It may
 * run only once per binding, because it clears target first and then refuses a second call.
 */
package com.talveno.doctor.lv.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.conversation.extension.RongExtension;

public class ChatOnlineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null and uses that null to reject a
   * repeated call.
   */
  private ChatOnlineFragment target;

  /**
   * Each ClickedView field keeps the view that got a listener, so unbind can still reach it after
   * the fragment's own field has been nulled.
   */
  private View imgbackClickedView;

  private View imgRightClickedView;

  private View layoutTipsClickedView;

  private View mainFrNoDataClickedView;

  private View imggokyClickedView;

  private View imgrefuseClickedView;

  public ChatOnlineFragment_ViewBinding(final ChatOnlineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.recyclerviewChat = Utils.findRequiredViewAsType(source, R.id.recyclerview_chat, "field 'recyclerviewChat'", RecyclerView.class);
    target.rongextension = Utils.findRequiredViewAsType(source, R.id.rongextension, "field 'rongextension'", RongExtension.class);
    // For clickable views the lookup and the cast are split: findRequiredView gives the plain View
    // for the listener, and castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'onViewClicked'");
    target.imgback = Utils.castView(view, R.id.imgback, "field 'imgback'", ImageView.class);
    imgbackClickedView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and ignores further clicks until the main thread re-enables it, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked has to tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips' and method 'onViewClicked'");
    target.layoutTips = Utils.castView(view, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
    layoutTipsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get fields; clicks on them are not routed anywhere by this binding.
    target.chatTips = Utils.findRequiredViewAsType(source, R.id.chat_tips, "field 'chatTips'", TextView.class);
    target.loadingNodataShowBase = Utils.findRequiredViewAsType(source, R.id.loading_nodata_show_base, "field 'loadingNodataShowBase'", TextView.class);
    target.loadingImgShowBase = Utils.findRequiredViewAsType(source, R.id.loading_img_show_base, "field 'loadingImgShowBase'", ImageView.class);
    target.loadingTextShowBase = Utils.findRequiredViewAsType(source, R.id.loading_text_show_base, "field 'loadingTextShowBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase' and method 'onViewClicked'");
    target.mainFrNoDataClickBase = Utils.castView(view, R.id.main_fr_no_data_click_base, "field 'mainFrNoDataClickBase'", TextView.class);
    mainFrNoDataClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataShowBase = Utils.findRequiredViewAsType(source, R.id.no_data_show_base, "field 'noDataShowBase'", LinearLayout.class);
    target.layoutrongyun = Utils.findRequiredViewAsType(source, R.id.layoutrongyun, "field 'layoutrongyun'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.giveThree = Utils.findRequiredViewAsType(source, R.id.give_three, "field 'giveThree'", FrameLayout.class);
    // The last two clickable views follow the same find, cast, store and listen pattern as the
    // first four.
    view = Utils.findRequiredView(source, R.id.imggoky, "field 'imggoky' and method 'onViewClicked'");
    target.imggoky = Utils.castView(view, R.id.imggoky, "field 'imggoky'", ImageView.class);
    imggokyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgrefuse, "field 'imgrefuse' and method 'onViewClicked'");
    target.imgrefuse = Utils.castView(view, R.id.imgrefuse, "field 'imgrefuse'", ImageView.class);
    imgrefuseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local so the fields can still be cleared after this.target is set to null.
    ChatOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of working on a
    // stale fragment.
    this.target = null;

    // After this, every bound field on the fragment reads null, so fragment code running after
    // unbind must null-check them.
    target.titleName = null;
    target.recyclerviewChat = null;
    target.rongextension = null;
    target.imgback = null;
    target.imgRight = null;
    target.layoutTips = null;
    target.chatTips = null;
    target.loadingNodataShowBase = null;
    target.loadingImgShowBase = null;
    target.loadingTextShowBase = null;
    target.mainFrNoDataClickBase = null;
    target.noDataShowBase = null;
    target.layoutrongyun = null;
    target.loading = null;
    target.refresh = null;
    target.giveThree = null;
    target.imggoky = null;
    target.imgrefuse = null;

    // Removing each listener stops a detached view from calling onViewClicked on a fragment whose
    // fields are already null.
    imgbackClickedView.setOnClickListener(null);
    imgbackClickedView = null;
    imgRightClickedView.setOnClickListener(null);
    imgRightClickedView = null;
    layoutTipsClickedView.setOnClickListener(null);
    layoutTipsClickedView = null;
    mainFrNoDataClickedView.setOnClickListener(null);
    mainFrNoDataClickedView = null;
    imggokyClickedView.setOnClickListener(null);
    imggokyClickedView = null;
    imgrefuseClickedView.setOnClickListener(null);
    imgrefuseClickedView = null;
  }
}
