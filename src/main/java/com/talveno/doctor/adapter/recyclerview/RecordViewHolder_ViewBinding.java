/*
 * Connects a RecordViewHolder to its row layout. The constructor finds each view by id, checks its
 * type and stores it in the matching holder field, and unbind later clears those fields again.
 * ButterKnife.bind in RecordViewHolder reaches this class by its name, and each instance may be
 * unbound only once.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.view.swipemenulib.SwipeMenuLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * {@link RecordViewHolder} 的视图绑定
 *
 */
public class RecordViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private RecordViewHolder target;

    /**
     * Runs while the holder is being constructed, so every field is set before any of the holder's
     * own methods can use it.
     */
    public RecordViewHolder_ViewBinding(RecordViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name goes into that error message.
        target.itemRecordHeadClick = Utils.findRequiredViewAsType(source, R.id.item_record_head_click, "field 'itemRecordHeadClick'", LinearLayout.class);
        target.itemRecordName = Utils.findRequiredViewAsType(source, R.id.item_record_name, "field 'itemRecordName'", TextView.class);
        target.itemRecordTime = Utils.findRequiredViewAsType(source, R.id.item_record_times, "field 'itemRecordTime'", TextView.class);
        target.itemRecordTimeAll = Utils.findRequiredViewAsType(source, R.id.item_record_time_alls, "field 'itemRecordTimeAll'", TextView.class);
        target.itemRecordNoUpLoad = Utils.findRequiredViewAsType(source, R.id.item_record_no_up_load, "field 'itemRecordNoUpLoad'", LinearLayout.class);
        target.itemRecordSeekbar = Utils.findRequiredViewAsType(source, R.id.item_record_seekbar, "field 'itemRecordSeekbar'", SeekBar.class);
        target.itemRecordNowTime = Utils.findRequiredViewAsType(source, R.id.item_record_now_time, "field 'itemRecordNowTime'", TextView.class);
        target.itemRecordAllTime = Utils.findRequiredViewAsType(source, R.id.item_record_all_time, "field 'itemRecordAllTime'", TextView.class);
        target.itemRecordStartClick = Utils.findRequiredViewAsType(source, R.id.item_record_start_click, "field 'itemRecordStartClick'", ImageView.class);

        target.itemRecordBackClick = Utils.findRequiredViewAsType(source, R.id.item_record_back_click, "field 'itemRecordBackClick'", ImageView.class);
        target.itemRecordGoClick = Utils.findRequiredViewAsType(source, R.id.item_record_go_click, "field 'itemRecordGoClick'", ImageView.class);

        target.itemRecordDeleteClick = Utils.findRequiredViewAsType(source, R.id.item_record_delete_click, "field 'itemRecordDeleteClick'", ImageView.class);
        target.itemRecordExpand = Utils.findRequiredViewAsType(source, R.id.item_record_expand, "field 'itemRecordExpand'", ExpandableLayout.class);
        target.item_record_swipe = Utils.findRequiredViewAsType(source, R.id.item_record_swipe, "field 'item_record_swipe'", SwipeMenuLayout.class);

        target.item_record_swipe_edit = Utils.findRequiredViewAsType(source, R.id.item_record_swipe_edit, "field 'item_record_swipe_edit'", Button.class);
        target.item_record_swipe_delete = Utils.findRequiredViewAsType(source, R.id.item_record_swipe_delete, "field 'item_record_swipe_delete'", Button.class);

    }

    @Override
    public void unbind() {
        // The target is cleared before the fields so that a second call hits the null check and
        // throws instead of silently doing nothing.
        RecordViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to its views; any holder method that
        // touches a view afterwards throws a NullPointerException.
        target.itemRecordHeadClick = null;
        target.itemRecordName = null;
        target.itemRecordTime = null;
        target.itemRecordTimeAll = null;
        target.itemRecordNoUpLoad = null;
        target.itemRecordSeekbar = null;
        target.itemRecordNowTime = null;
        target.itemRecordAllTime = null;
        target.itemRecordStartClick = null;
        target.itemRecordBackClick = null;
        target.itemRecordGoClick = null;
        target.itemRecordDeleteClick = null;
        target.itemRecordExpand = null;
        target.item_record_swipe = null;
        target.item_record_swipe_edit = null;
        target.item_record_swipe_delete = null;

    }
}
