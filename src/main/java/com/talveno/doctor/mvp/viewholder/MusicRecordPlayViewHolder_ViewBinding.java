/*
 * Binds the annotated views of MusicRecordPlayViewHolder. The constructor finds each view id in
 * the item view and stores it in the matching holder field. unbind nulls those fields and drops
 * its target, so bindings can be cleared only once.
 */
package com.talveno.doctor.mvp.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MusicRecordPlayViewHolder_ViewBinding implements Unbinder {
    private MusicRecordPlayViewHolder target;

    public MusicRecordPlayViewHolder_ViewBinding(MusicRecordPlayViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or its view is not of
        // the given class. The quoted field name goes into that error message.
        target.imgPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play_icon, "field 'imgPlayIcon'", ImageView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.consItemBase = Utils.findRequiredViewAsType(source, R.id.cons_item_base, "field 'consItemBase'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MusicRecordPlayViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind fails fast instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPlayIcon = null;
        target.tvRecordTime = null;
        target.seekbar = null;
        target.tvPlayTime = null;
        target.tvTotalTime = null;
        target.consItemBase = null;
    }
}
