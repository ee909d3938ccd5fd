/*
 * Shows a list of audio records in a dialog and plays them through a bound MusicService. onCreate
 * copies the argument list into playList and registers with EventBus, onCreateDialog binds the
 * service, and the view setup hands playList to MusicRecordAdapter, whose row clicks either toggle
 * the current item or start another one. While audio plays, MyHandler reposts message 0 every 500
 * ms to push duration and position into the playing row. End or error events from EventBus stop
 * playback and that polling. onDestroyView undoes the view binding, the service binding, the
 * polling and the EventBus registration.
 */
package com.talveno.doctor.mvp.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.MusicRecordAdapter;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.viewholder.MusicRecordPlayViewHolder;
import com.talveno.doctor.service.MusicService;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicRecordFragment extends DialogFragment {

    private static final String TAG = "MusicRecordFragment";
    /**
     * Argument key under which callers put an ArrayList of MusicRecordModel parcelables; it is
     * read once in onCreate.
     */
    public final static String VALUE_OF_DATA = "value_of_data";

    Unbinder unbinder;
    @BindView(R.id.rcy_music_record)
    RecyclerView rcyMusicRecord;
    @BindView(R.id.tv_music_record_confirm)
    TextView tvMusicRecordConfirm;
    @BindView(R.id.ll_music_record_base)
    FrameLayout llMusicRecordBase;
    @BindView(R.id.jc_player)
    JCVideoPlayerStandard jcPlayer;
    private Context context;

    private MusicRecordAdapter adapter;
    /**
     * Null until onServiceConnected runs, and null again after the service disconnects.
     */
    private MusicService.MyBinder musicController;
    /**
     * Records whether bindService succeeded, so onDestroyView unbinds only a connection that was
     * actually made.
     */
    private boolean isBind = false;

    /**
     * Backing list handed to the adapter; click positions and clickPos index into it.
     */
    private List<MusicRecordModel> playList = new ArrayList<>();

    /**
     * Position of the item last started, or -1 before any item has played; the end and error
     * handlers and the progress update do no row work while it is -1.
     */
    private int clickPos = -1;
    /**
     * Message 0 is the progress poll: each delivery posts the next one 500 ms later until
     * removeMessages(0) cancels the chain.
     */
    private MyHandler myHandler;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflation, the layout manager, and binding and unbinding the service.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle);
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // With no arguments or no list under VALUE_OF_DATA, playList stays empty and the dialog
        // shows no rows.
        if (bundle != null) {
            ArrayList<MusicRecordModel> list = bundle.getParcelableArrayList(VALUE_OF_DATA);
            playList.clear();
            if (list != null) {
                playList.addAll(list);
            }
        }
        myHandler = new MyHandler(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binder arrives asynchronously through sc, so until it is connected playIndexMusic
        // ignores row clicks.
        bindServiceConnection();
        return super.onCreateDialog(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_music_record_play, null);
        // The Unbinder is released in onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcyMusicRecord.setLayoutManager(linearLayoutManager);
        adapter = new MusicRecordAdapter(playList, getContext());
        adapter.setHasStableIds(true);
        rcyMusicRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicRecordPlayViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(MusicRecordPlayViewHolder holder, int pos) {
                //点击的是正在播放的数据
                if (clickPos == pos) {
                    // Same row again: the service toggles this url and returns true when it is now
                    // playing, which restarts the poll; false stops the poll. The row icon follows
                    // the same flag.
                    boolean b = musicController.playOrPauseMusic(playList.get(clickPos).url);
                    if (b) {
                        myHandler.sendEmptyMessage(0);
                    } else {
                        myHandler.removeMessages(0);
                    }
                    holder.changeImgIcon(b);
                } else {
                    // Different row: any running poll is cancelled first, so the message sent by
                    // playIndexMusic leaves a single 500 ms chain rather than two.
                    myHandler.removeMessages(0);
                    playIndexMusic(pos);
                }
            }

            @Override
            public void onSeekProgressChanged(int seekProgress) {
                if (musicController != null) {
                    // The seek value is passed to the service unchanged, in whatever unit
                    // MusicRecordPlayViewHolder reports.
                    musicController.seekTo(seekProgress);
                }
            }
        });

    }

    private void playIndexMusic(int pos) {
        // Until the service connects, a click changes neither clickPos nor the selected row.
        if (musicController == null) {
            return;
        }
        clickPos = pos;
        // The adapter marks the new row before playback of its url starts.
        adapter.selectPlayPos(clickPos);
        musicController.playMusic(playList.get(clickPos).url);
        myHandler.sendEmptyMessage(0);
    }


    private void bindServiceConnection() {
        Intent intent = new Intent(context, MusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; the result is false when the system
        // cannot bind.
        isBind = context.bindService(intent, sc, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes MusicService hands out its MyBinder from onBind.
            musicController = (MusicService.MyBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicController = null;

        }
    };

    @OnClick({R.id.tv_music_record_confirm, R.id.ll_music_record_base})
    void onViewClicked(View view) {
        // Both the confirm text and the base layout close the dialog.
        switch (view.getId()) {
            case R.id.ll_music_record_base:
            case R.id.tv_music_record_confirm:
                dismiss();
                break;


        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDialogFragment(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        // Both handled messages stop the service, reset the playing row if it is on screen, and
        // cancel the poll; the error case shows a toast first. Any other message is ignored.
        if (msg.equals("music_play_end")) {
            Log.d(TAG, "onEventDialogFragment: music_play_end");
            if (musicController != null) {
                musicController.stopMusic();
            }
            if (clickPos >= 0) {
                // Only on-screen rows have child views. With first visible position 3 and clickPos
                // 5, the row is child index 2; if clickPos is scrolled off, no view is touched.
                int firstNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findFirstVisibleItemPosition();
                int lastNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findLastVisibleItemPosition();
                if (clickPos >= firstNum && clickPos <= lastNum) {
                    View view = rcyMusicRecord.getChildAt(clickPos - firstNum);
                    MusicRecordPlayViewHolder musicRecordPlayViewHolder = (MusicRecordPlayViewHolder) rcyMusicRecord.getChildViewHolder(view);
                    musicRecordPlayViewHolder.setPlayFinishView();
                }
            }
            if (myHandler != null) {
                myHandler.removeMessages(0);
            }
        } else if (msg.equals("music_play_error")) {
            Log.d(TAG, "onEventDialogFragment:music_play_error ");
            CommentUtil.showSingleToast(getContext(), "播放出错，请检查您的网络");

            if (musicController != null) {
                musicController.stopMusic();
            }
            if (clickPos >= 0) {
                int firstNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findFirstVisibleItemPosition();
                int lastNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findLastVisibleItemPosition();
                if (clickPos >= firstNum && clickPos <= lastNum) {
                    View view = rcyMusicRecord.getChildAt(clickPos - firstNum);
                    MusicRecordPlayViewHolder musicRecordPlayViewHolder = (MusicRecordPlayViewHolder) rcyMusicRecord.getChildViewHolder(view);
                    musicRecordPlayViewHolder.setPlayFinishView();
                }
            }
            if (myHandler != null) {
                myHandler.removeMessages(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isBind) {
            context.unbindService(sc);
            isBind = false;
        }
        if (myHandler != null) {
            // Stops the poll so MyHandler does not reach views after they are gone.
            myHandler.removeMessages(0);
        }
        if (EventBus.getDefault().isRegistered(this)) {  //关闭eventBus
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on each poll tick. It returns without change when there is no service, no adapter or no
     * selection, or when the playing row is off screen.
     */
    private void updateMp3Progress() {
        if (musicController == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        int firstNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findFirstVisibleItemPosition();
        int lastNum = ((LinearLayoutManager) rcyMusicRecord.getLayoutManager()).findLastVisibleItemPosition();
        if (clickPos >= 0) {
            //点击播放的pos，如果在显示的范围，就改变UI
            if (clickPos >= firstNum && clickPos <= lastNum) {
                //根据播放的pos算出VIEW,然后显示进度
                if (musicController.getDuration() > 50) {
                    // Progress is pushed only once getDuration() reports more than 50; a smaller
                    // value leaves the row unchanged.
                    View view = rcyMusicRecord.getChildAt(clickPos - firstNum);
                    MusicRecordPlayViewHolder musicRecordPlayViewHolder = (MusicRecordPlayViewHolder) rcyMusicRecord.getChildViewHolder(view);
                    musicRecordPlayViewHolder.changeProgressState(musicController.getDuration(), musicController.getCurrenPostion());
                }
            }
        }
    }

    /**
     * Holds the fragment weakly. Each message 0 refreshes progress and reposts itself 500 ms
     * later, so the loop runs until message 0 is removed or the fragment has been collected.
     */
    private class MyHandler extends Handler {
        WeakReference<MusicRecordFragment> weakReference;

        public MyHandler(MusicRecordFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MusicRecordFragment dialogFragment = weakReference.get();
            if (dialogFragment != null) {
                updateMp3Progress();
                sendEmptyMessageDelayed(0, 500);
            }
        }
    }


}
