/*
 * Connects MusicRecordFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the confirm text and the base layout to its onViewClicked. The constructor
 * fails at once if a required view is missing or has the wrong type. unbind clears every field and
 * both click listeners, and it may run only once.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MusicRecordFragment_ViewBinding implements Unbinder {
  private MusicRecordFragment target;

  private View tvMusicRecordConfirmView;
  private View llMusicRecordBaseView;

  @UiThread
  public MusicRecordFragment_ViewBinding(final MusicRecordFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is absent or the view is not a RecyclerView.
    target.rcyMusicRecord = Utils.findRequiredViewAsType(source, R.id.rcy_music_record, "field 'rcyMusicRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_music_record_confirm, "field 'tvMusicRecordConfirm' and method 'onViewClicked'");
    target.tvMusicRecordConfirm = Utils.castView(view, R.id.tv_music_record_confirm, "field 'tvMusicRecordConfirm'", TextView.class);
    // Kept so unbind can detach the listener after the target's field has been nulled.
    tvMusicRecordConfirmView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_record_base, "field 'llMusicRecordBase' and method 'onViewClicked'");
    target.llMusicRecordBase = Utils.castView(view, R.id.ll_music_record_base, "field 'llMusicRecordBase'", FrameLayout.class);
    llMusicRecordBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jcPlayer = Utils.findRequiredViewAsType(source, R.id.jc_player, "field 'jcPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRecordFragment target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMusicRecord = null;
    target.tvMusicRecordConfirm = null;
    target.llMusicRecordBase = null;
    target.jcPlayer = null;

    // Removing the listeners drops their references to target.
    tvMusicRecordConfirmView.setOnClickListener(null);
    tvMusicRecordConfirmView = null;
    llMusicRecordBaseView.setOnClickListener(null);
    llMusicRecordBaseView = null;
  }
}
