/*
 * Binds one recorded-audio row of a RecyclerView: it shows the recording time, the elapsed and
 * total duration as mm:ss or h:mm:ss, a seek bar scaled in milliseconds, and a play icon whose
 * selected state marks playback. setData resets the row from its MusicRecordModel.
 * changeProgressState, setPlayFinishView and changeImgIcon then update the row while audio plays.
 * Row clicks and user drags of the seek bar go out through OnItemClickListener. If no listener has
 * been set with setOnItemClickListener, those events are ignored.
 */
package com.talveno.doctor.mvp.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.MusicRecordModel;

import java.util.Locale;

public class MusicRecordPlayViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MusicRecordPlayViewHold";
    @BindView(R.id.img_play_icon)
    ImageView imgPlayIcon;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.cons_item_base)
    public ConstraintLayout consItemBase;

    private OnItemClickListener onItemClickListener;

    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MusicRecordPlayViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void setData(MusicRecordModel model, final int position) {
        String time = TextUtils.isEmpty(model.time) ? "" : model.time;
        tvRecordTime.setText(time);
        try {
            // The length is treated as milliseconds by toDurationText. If it is not a number, the
            // exception is swallowed, and the labels and seek bar keep whatever values this
            // recycled holder last showed.
            int length = Integer.parseInt(model.length);
            String totalTime = toDurationText(length);
            tvTotalTime.setText(totalTime);
            String playTime = toDurationText(0);
            tvPlayTime.setText(playTime);

            seekbar.setMax(length);
            seekbar.setProgress(0);
        } catch (Exception e) {
        }
        // The thumb stays hidden until changeProgressState puts it back, so an idle row shows a
        // bare bar.
        seekbar.setThumb(null);
        // Only a row whose model is playing gets an enabled seek bar, so the user can drag only
        // the active recording.
        if (model.isPlay) {
            imgPlayIcon.setSelected(true);
            seekbar.setEnabled(true);
        } else {
            imgPlayIcon.setSelected(false);
            seekbar.setEnabled(false);
        }
        consItemBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is the one captured when the row was bound, not a value looked
                    // up at click time.
                    onItemClickListener.onItemClick(MusicRecordPlayViewHolder.this, position);
                }
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Log.d(TAG, "onProgressChanged: progress=" + seekBar.getProgress());
                    // A drag to the very end is reported half a second before it. For example,
                    // with max 60000, progress 60000 is sent as 59500.
                    if (progress == seekBar.getMax()) {
                        progress -= 500;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onSeekProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: ");
            }
        });
    }

    /**
     * Rounds to the nearest second by adding 500 before dividing. For example, 3725600 ms gives
     * 3726 s, then ss 6, mm 62, hh 1 and mm 2, giving "1:02:06". 59600 ms gives 60 s, which is
     * "01:00". Hours are unpadded and appear only when above zero.
     */
    private String toDurationText(int millis) {
        String text;
        int sec = (millis + 500) / 1000;

        int ss = sec % 60;

        int mm = sec / 60;

        int hh = mm / 60;

        mm = mm % 60;

        StringBuilder sb = new StringBuilder();
        if (hh > 0) {
            sb.append(hh);
            sb.append(":");
        }

        sb.append(String.format(Locale.getDefault(), "%02d", mm));
        sb.append(":");
        sb.append(String.format(Locale.getDefault(), "%02d", ss));
        text = sb.toString();

        return text;
    }

    /**
     * Called repeatedly during playback. It restores the thumb and rescales the bar to the given
     * max, so the total label follows the player rather than the model length.
     */
    public void changeProgressState(int max, int progress) {
        seekbar.setThumb(context.getResources().getDrawable(R.drawable.seekbar_thumb));
        seekbar.setMax(max);
        String totalTime = toDurationText(max);
        tvTotalTime.setText(totalTime);
        String playTime = toDurationText(progress);
        tvPlayTime.setText(playTime);
        seekbar.setProgress(progress);
    }

    /**
     * Resets only the elapsed label, the progress and the icon. The max, the total label and the
     * enabled state stay as they were.
     */
    public void setPlayFinishView() {
        Log.d(TAG, "setPlayFinishView: ");
        String playTime = toDurationText(0);
        tvPlayTime.setText(playTime);
        seekbar.setProgress(0);
        Log.d(TAG, "setPlayFinishView: progress=" + seekbar.getProgress());
        imgPlayIcon.setSelected(false);
    }

    public void changeImgIcon(boolean select) {
        if (select) {
            imgPlayIcon.setSelected(true);
        } else {
            imgPlayIcon.setSelected(false);
        }
    }

    /**
     * onItemClick receives the holder and its bound position. onSeekProgressChanged receives a
     * user-chosen target in milliseconds.
     */
    public interface OnItemClickListener {
        void onItemClick(MusicRecordPlayViewHolder holder, int position);

        void onSeekProgressChanged(int progress);
    }
}
