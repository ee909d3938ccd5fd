/*
 * Binds one audio recording row in a RecyclerView list. The constructor attaches the layout's
 * views to the annotated fields. setData then fills the row from a RecordItemModel and wires every
 * control to the onItemClickListener callbacks, each tagged with the row position. During playback
 * the caller, which receives this holder from onClickPlay, drives it through changeProgressState,
 * changeImgIcon and setPlayFinishView. Durations reach the screen only through toDurationText,
 * which takes milliseconds, and the row's expanded state decides whether the swipe menu can open.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RecordItemModel;
import com.talveno.doctor.view.swipemenulib.SwipeMenuLayout;

import java.util.Locale;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RecordViewHolder extends RecyclerView.ViewHolder {

    /**
     * The bound fields are filled by ButterKnife.bind in the constructor and stay null until then,
     * so setData and the playback methods must only run on a constructed holder.
     */
    @BindView(R.id.item_record_head_click)
    LinearLayout itemRecordHeadClick;
    @BindView(R.id.item_record_name)
    TextView itemRecordName;
    @BindView(R.id.item_record_times)
    TextView itemRecordTime;
    /**
     * Second total-duration label: setData writes the total to both this and itemRecordAllTime,
     * while changeProgressState updates only itemRecordAllTime.
     */
    @BindView(R.id.item_record_time_alls)
    TextView itemRecordTimeAll;
    @BindView(R.id.item_record_no_up_load)
    LinearLayout itemRecordNoUpLoad;
    @BindView(R.id.item_record_seekbar)
    SeekBar itemRecordSeekbar;
    @BindView(R.id.item_record_now_time)
    TextView itemRecordNowTime;
    @BindView(R.id.item_record_all_time)
    TextView itemRecordAllTime;
    @BindView(R.id.item_record_start_click)
    ImageView itemRecordStartClick;

    @BindView(R.id.item_record_back_click)
    ImageView itemRecordBackClick;
    @BindView(R.id.item_record_go_click)
    ImageView itemRecordGoClick;

    @BindView(R.id.item_record_delete_click)
    ImageView itemRecordDeleteClick;
    @BindView(R.id.item_record_expand)
    ExpandableLayout itemRecordExpand;
    @BindView(R.id.item_record_swipe)
    SwipeMenuLayout item_record_swipe;

    @BindView(R.id.item_record_swipe_edit)
    Button item_record_swipe_edit;
    @BindView(R.id.item_record_swipe_delete)
    Button item_record_swipe_delete;

    private Context context;

    public RecordViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        // Looks up RecordViewHolder_ViewBinding for this class and fills every annotated field
        // from view, so a missing id or wrong view type fails here rather than later in setData.
        ButterKnife.bind(this, view);
    }

    /**
     * Stays null until setOnItemClickListener is called; each click handler checks for null, so
     * taps before that are ignored.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(RecordViewHolder.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds the whole row on each call and replaces every click listener, so callbacks report
     * the position from the latest call; a row moved without being rebound keeps reporting its old
     * position.
     */
    public void setData(RecordItemModel model, int position) {

        String timeText = TextUtils.isEmpty(model.time) ? "" : model.time;
        itemRecordTime.setText(timeText);
        // An empty or null title falls back to a fixed label with the position appended, so row 3
        // shows that label followed by 3.
        String titleText = TextUtils.isEmpty(model.title) ? ("本地录音" + position) : model.title;
        itemRecordName.setText(titleText);

        try {

            // length holds whole seconds and the seek bar works in milliseconds, so 90 becomes
            // 90000. Above 2147483 the int product overflows. A null or non-numeric length throws,
            // and the catch resets both duration labels and the seek bar to zero.
            int duration = Integer.parseInt(model.length) * 1000;
            String allTime = toDurationText(duration);
            itemRecordTimeAll.setText(allTime);
            itemRecordAllTime.setText(allTime);

            String nowTime = toDurationText(0);
            itemRecordNowTime.setText(nowTime);
            itemRecordSeekbar.setMax(duration);
            itemRecordSeekbar.setProgress(0);

        } catch (Exception e) {
            String zeroTime = toDurationText(0);
            itemRecordTimeAll.setText(zeroTime);
            itemRecordAllTime.setText(zeroTime);
            itemRecordNowTime.setText(zeroTime);
            itemRecordSeekbar.setMax(0);
            itemRecordSeekbar.setProgress(0);
        }

        // Swiping is turned off while the row is expanded and back on when it is collapsed, so the
        // swipe menu cannot open over the player controls; the state checks skip redundant
        // setSwipeEnable calls.
        if (model.isExpand) {
            itemRecordExpand.expand();
            if (item_record_swipe.isSwipeEnable()) {
                item_record_swipe.setSwipeEnable(false);
            }
        } else {
            itemRecordExpand.collapse();
            if (!item_record_swipe.isSwipeEnable()) {
                item_record_swipe.setSwipeEnable(true);
            }
        }

        if (model.isUpload) {
            itemRecordNoUpLoad.setVisibility(View.GONE);
        } else {
            itemRecordNoUpLoad.setVisibility(View.VISIBLE);
        }

        if (model.isPlay) {
            itemRecordStartClick.setSelected(true);
        } else {
            itemRecordStartClick.setSelected(false);
        }


        itemRecordHeadClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHeadClick(position, itemView);
                }
            }
        });

        itemRecordDeleteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickDelete(position);
                }
            }
        });

        itemRecordBackClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickBack(position);
                }
            }
        });
        itemRecordGoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickGo(position);
                }
            }
        });

        itemRecordStartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Passes this holder so the listener can later drive progress and icon changes
                    // on exactly this row.
                    onItemClickListener.onClickPlay(RecordViewHolder.this, position);
                }
            }
        });

        item_record_swipe_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSwipeEdit(position);
                }
            }
        });

        item_record_swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSwipeDelete(position);
                }
            }
        });

        itemRecordSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded; the setProgress calls in setData,
                // changeProgressState and setPlayFinishView also fire this listener, and
                // forwarding them would report a seek the user never made.
                if (fromUser) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onProgressChange(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Rounds milliseconds to the nearest second and formats them as mm:ss, adding an unpadded hour
     * field only from one hour up: 90000 gives 90 s, so "01:30"; 3725000 gives 3725 s, which is 62
     * minutes, so "1:02:05"; 1499 rounds down to "00:01" and 1500 up to "00:02".
     */
    private String toDurationText(int duration) {
        int seconds = 0;
        int minute = 0;
        int hour = 0;
        int transform = (duration + 500) / 1000;
        seconds = transform % 60;
        transform /= 60;
        hour = transform / 60;
        minute = transform % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append(":");
        }
        sb.append(String.format(Locale.getDefault(), "%02d", minute));
        sb.append(":");
        sb.append(String.format(Locale.getDefault(), "%02d", seconds));
        return sb.toString();
    }

    /**
     * Both arguments are milliseconds. The max is set before the progress because SeekBar clamps
     * progress to its current max, so a progress beyond the previous max would otherwise be cut
     * short.
     */
    public void changeProgressState(int duration, int progress) {

        itemRecordSeekbar.setMax(duration);
        String allTime = toDurationText(duration);
        itemRecordAllTime.setText(allTime);
        String nowTime = toDurationText(progress);
        itemRecordNowTime.setText(nowTime);
        itemRecordSeekbar.setProgress(progress);

    }

    /**
     * Returns the row to its start state after playback ends, leaving the seek bar max and both
     * total labels as they were.
     */
    public void setPlayFinishView() {
        String nowTime = toDurationText(0);
        itemRecordNowTime.setText(nowTime);
        itemRecordSeekbar.setProgress(0);
        itemRecordStartClick.setSelected(false);
    }


    /**
     * Starting shows the selected icon and enables the seek bar; stopping only clears the icon and
     * leaves the seek bar's enabled state unchanged.
     */
    public void changeImgIcon(boolean isStart) {
        if (isStart) {
            itemRecordStartClick.setSelected(true);
            itemRecordSeekbar.setEnabled(true);
        } else {
            itemRecordStartClick.setSelected(false);
        }
    }

    /**
     * Callbacks raised by the row's controls; every position is the one given to the latest
     * setData, and onProgressChange carries milliseconds from a user drag.
     */
    public interface onItemClickListener {
        void onClickDelete(int position);

        void onHeadClick(int position, View view);

        void onClickPlay(RecordViewHolder viewHolder, int position);

        void onClickBack(int position);

        void onClickGo(int position);

        void onProgressChange(int progress);

        void onSwipeEdit(int position);

        void onSwipeDelete(int position);

    }

}
