/*
 * Runs a service that shows a full-screen overlay dialog for recording MP3 voice notes about one
 * patient, plus a small floating timer window that reopens the dialog. onCreate binds to
 * MusicService for playback, builds the float window and the dialog, and registers for EventBus
 * messages; each onStartCommand then sets the patient id and header and loads that patient's
 * records over Retrofit into models, the list behind RecordAdapter. Stopping a recording keeps the
 * file only past ten seconds, inserts a local row, notes it in shared preferences, uploads it and
 * reloads the list. Playback goes through the MusicService binder, with MyHandler polling progress
 * every 500 ms, and the static flags expose liveness and recording state to other code.
 */
package com.talveno.doctor.service;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.czt.mp3recorder.MP3Recorder;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.RecordAdapter;
import com.talveno.doctor.adapter.recyclerview.RecordViewHolder;
import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.RecordItemModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HiddenAnimUtils;
import com.talveno.doctor.utils.SPUtils;
import com.shuyu.waveview.AudioWaveView;
import com.shuyu.waveview.FileUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.Screen;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordService extends Service {
    private static final String TAG = "FloatWindow";
    /**
     * Binder set when MusicService connects and cleared on disconnect; it is null until the
     * connection arrives, and updateMp3Progress and the event handler check for that before using
     * it.
     */
    private MusicService.MyBinder musicController;
    private boolean isBind = false;
    /**
     * Index in models of the row last started through playIndexMusic; -1 means nothing has played
     * yet, which the event handler uses to skip row view updates.
     */
    private int clickPos = -1;
    private MyHandler myHandler;
    private Dialog recordDialog;
    private LinearLayout record_dialog_hint_show;
    private LinearLayout record_dialog_edit_show;
    private EditText record_dialog_edit;
    private LinearLayout record_dialog_no_data;
    private TextView name;
    private TextView time;
    private AudioWaveView audioWave;
    private RecyclerView recyclerView;
    private List<RecordItemModel> models;
    private RecordAdapter adapter;
    /**
     * Row waiting for delete confirmation, set by selectDelete and read when the confirm button in
     * the hint panel is pressed.
     */
    private int position;
    private String patientid;
    /**
     * Row being renamed, set by showEditView and read by editHttpData when the edit panel is
     * confirmed.
     */
    private int editPosition;
    private Chronometer recordTime;
    boolean mIsRecord = false;
    /**
     * Full path of the current MP3; insertLocalData and upLoadFile read it after stopping, and
     * resolveError clears it to empty.
     */
    String filePath;
    /**
     * Holds the chronometer text at stop, then is replaced by the total seconds as a string before
     * the local insert and the upload.
     */
    private String lastTime;
    MP3Recorder mRecorder;
    /**
     * True from onCreate until onDestroy.
     */
    public static boolean recordServiceIsLive = false;
    /**
     * True only while the recorder runs; the record button uses it to choose start or stop, and
     * the back button uses it to choose hiding over tearing down.
     */
    public static boolean isRecorder = false;
    private GifImageView gifImageView;
    /**
     * Timer inside the float window, started and stopped together with recordTime so both show the
     * same elapsed time.
     */
    private Chronometer recordFloatTime;

    private ServiceConnection sc = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicController = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicController = (MusicService.MyBinder) service;
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Builds a right-side swipe menu of two equal-size items, edit first and delete second;
     * menuItemClickListener relies on that order through getPosition, where 0 means edit.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.my75dp);
            int height = getResources().getDimensionPixelSize(R.dimen.my60dp);

            rightMenu.setOrientation(LinearLayout.HORIZONTAL);

            SwipeMenuItem editItem = new SwipeMenuItem(App.getInstance())
                    .setBackgroundColor(Color.parseColor("#C7C7CC"))
                    .setText("编辑")
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setTextSize(14)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(App.getInstance())
                    .setBackgroundColor(Color.parseColor("#FF0000"))
                    .setText("删除")
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setTextSize(18)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            // The menu is closed before any early return so it collapses even for rows that cannot
            // be edited.
            menuBridge.closeMenu();
            // Rows without a server id, such as the local row added by insertLocalData, which sets
            // no did, cannot be edited or deleted.
            if (TextUtils.isEmpty(models.get(adapterPosition).did)) {
                return;
            }
            if (menuBridge.getPosition() == 0) {
                showEditView(adapterPosition);
            } else {
                selectDelete(adapterPosition);
            }
        }
    };

    /**
     * Reveals the inline edit panel prefilled with the row's title; editPosition remembers which
     * row the confirm button will rename.
     */
    private void showEditView(int adapterPosition) {
        if (record_dialog_edit_show.getVisibility() == View.GONE) {
            record_dialog_edit_show.setVisibility(View.VISIBLE);
        }
        editPosition = adapterPosition;
        record_dialog_edit.setText(models.get(adapterPosition).title);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The float window is built before createDialog so recordFloatTime is set before the
        // record button can use it, and EventBus is registered before the dialog shows so show
        // requests are received. The dialog appears at once; name, time and list are filled by
        // onStartCommand.
        recordServiceIsLive = true;
        bindServiceConnection();
        myHandler = new MyHandler();
        showFloatWindow();
        EventBus.getDefault().register(this);
        createDialog();
        recordDialog.show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, leaves the current header and list as they are.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String pName = intent.getStringExtra("name");
        patientid = intent.getStringExtra("patientid");
        name.setText(pName);
        // The pattern is a 12-hour clock, so a period-of-day label chosen from the 24-hour
        // getHours tells morning from evening; at 14:30 hour is 14, the branch for under 18
        // applies and its label is prefixed to 02:30.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");//设置日期格式
        Date date = new Date();
        int hour = date.getHours();
        String timeStr = df.format(date);
        if (hour < 11) {
            timeStr = "上午" + timeStr;
        } else if (hour < 13) {
            timeStr = "中午" + timeStr;
        } else if (hour < 18) {
            timeStr = "下午" + timeStr;
        } else if (hour < 24) {
            timeStr = "晚上" + timeStr;
        }
        time.setText(timeStr);
        // Loads the list without expanding any row.
        getHttpData(false);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Replaces models with the server list for patientid; isAdd expands the first returned row,
     * used after an upload. A null body leaves the list unchanged and failures are ignored.
     */
    private void getHttpData(final boolean isAdd) {
        RetrofitSingleton.get(true).recordList(patientid).enqueue(new Callback<List<RecordItemModel>>() {
            @Override
            public void onResponse(Call<List<RecordItemModel>> call, Response<List<RecordItemModel>> response) {
                List<RecordItemModel> body = response.body();
                if (body == null) {
                    return;
                }
                // Clearing and refilling keeps the same list instance the adapter was built with;
                // assigning a new list would leave the adapter showing the old one.
                models.clear();
                if (isAdd) {
                    body.get(0).isExpand = true;
                }
                models.addAll(body);
                adapter.notifyDataSetChanged();
                // Shows the empty-state view instead of the list when the server returns no rows.
                if (body.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    record_dialog_no_data.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    record_dialog_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<RecordItemModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the non-cancelable dialog so the back key cannot dismiss it; it must be created
     * before onStartCommand, since it creates models, the adapter and the header views that later
     * calls use.
     */
    public void createDialog() {
        recordDialog = new Dialog(this, R.style.AlertDialogStyle);
        recordDialog.setCancelable(false);
        View containView = LayoutInflater.from(this).inflate(R.layout.activity_record, null);
        //提示dialog
        record_dialog_hint_show = containView.findViewById(R.id.record_dialog_hint_show);
        // Confirming the hint panel hides it and deletes the row stored in position by
        // selectDelete.
        containView.findViewById(R.id.record_hint_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record_dialog_hint_show.getVisibility() == View.VISIBLE) {
                    record_dialog_hint_show.setVisibility(View.GONE);
                }
                deleteHttpData(position);
            }
        });
        containView.findViewById(R.id.record_hint_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record_dialog_hint_show.getVisibility() == View.VISIBLE) {
                    record_dialog_hint_show.setVisibility(View.GONE);
                }
            }
        });
        //编辑dialog
        record_dialog_edit_show = containView.findViewById(R.id.record_dialog_edit_show);
        record_dialog_edit = containView.findViewById(R.id.record_dialog_edit);
        record_dialog_no_data = containView.findViewById(R.id.record_dialog_no_data);
        // The panel is hidden before the name is checked, so an empty name shows a toast and the
        // edit is dropped rather than kept open.
        containView.findViewById(R.id.record_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record_dialog_edit_show.getVisibility() == View.VISIBLE) {
                    record_dialog_edit_show.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(record_dialog_edit.getText().toString())) {
                    Toast.makeText(App.getInstance(), "请输入名称", Toast.LENGTH_SHORT).show();
                } else {
                    editHttpData();
                }
            }
        });
        containView.findViewById(R.id.record_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (record_dialog_edit_show.getVisibility() == View.VISIBLE) {
                    record_dialog_edit_show.setVisibility(View.GONE);
                }
            }
        });
        final LinearLayout middleShow = containView.findViewById(R.id.record_dialog_middle_show);
        name = containView.findViewById(R.id.record_dialog_name);
        time = containView.findViewById(R.id.record_dialog_time);
        recordTime = containView.findViewById(R.id.record_dialog_time_record);
        final ImageView recordStart = containView.findViewById(R.id.record_dialog_start_click);
        models = new ArrayList<>();
        recyclerView = containView.findViewById(R.id.record_dialog_rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecordAdapter(App.getInstance(), models);
        // Adapter callbacks route list clicks to playback through the binder and to the edit and
        // delete panels.
        adapter.setOnItemClickListener(new RecordViewHolder.onItemClickListener() {
            @Override
            public void onProgressChange(int size) {
                if (musicController != null) {
                    musicController.seekTo(size);
                }
            }

            @Override
            public void onClickPlay(RecordViewHolder viewHolder, int adapterPosition) {
                // Tapping the playing row toggles play or pause and starts or stops polling to
                // match. Another row first stops polling, because playIndexMusic sends a new
                // message and each message reposts itself, so a pending one would double the
                // polling rate.
                if (clickPos == adapterPosition) {
                    boolean isPlay = musicController.playOrPauseMusic(models.get(clickPos).content);
                    if (isPlay) {
                        myHandler.sendEmptyMessage(0);
                    } else {
                        myHandler.removeMessages(0);
                    }
                    viewHolder.changeImgIcon(isPlay);
                } else {
                    myHandler.removeMessages(0);
                    playIndexMusic(adapterPosition);
                    viewHolder.changeImgIcon(true);
                }
            }

            @Override
            public void onClickGo(int adapterPosition) {
                // Skips 5000 ms forward from the current position; onClickBack below skips 5000 ms
                // back.
                musicController.seekTo(musicController.getCurrenPostion() + 5000);
            }

            @Override
            public void onClickBack(int adapterPosition) {
                musicController.seekTo(musicController.getCurrenPostion() - 5000);
            }

            @Override
            public void onClickDelete(int adapterPosition) {
                if (TextUtils.isEmpty(models.get(adapterPosition).did)) {
                    return;
                }
                selectDelete(adapterPosition);
            }

            // Keeps at most one row expanded: opening a row closes the first expanded one found,
            // and closing any row posts music_play_end, which stops playback through
            // onEventDialogFragment.
            @Override
            public void onHeadClick(int adapterPosition, View view) {
                RecordItemModel bean = models.get(adapterPosition);
                if (!bean.isExpand) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i).isExpand) {
                            models.get(i).isExpand = false;
                            models.get(i).isPlay = false;
                            EventBus.getDefault().post(new EventBusUtil("music_play_end"));
                            break;
                        }
                    }
                    bean.isExpand = true;
                } else {
                    bean.isExpand = false;
                    bean.isPlay = false;
                    EventBus.getDefault().post(new EventBusUtil("music_play_end"));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSwipeEdit(int adapterPosition) {
                if (TextUtils.isEmpty(models.get(adapterPosition).did)) {
                    return;
                }
                showEditView(adapterPosition);
            }

            @Override
            public void onSwipeDelete(int adapterPosition) {
                if (TextUtils.isEmpty(models.get(adapterPosition).did)) {
                    return;
                }
                selectDelete(adapterPosition);
            }
        });
        recyclerView.setAdapter(adapter);

        //中间 录音按钮监听
        recordStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the middle panel with a 250 ms animation; isRecorder then chooses stop
                // or start.
                HiddenAnimUtils.newInstance(RecordService.this, middleShow, 250).toggle();
                if (isRecorder) {
                    recordTime.stop();
                    recordFloatTime.stop();
                    recordStart.setImageResource(R.drawable.record_bottom_start);
                    resolveStopRecord();
                } else {
                    // Both timers are rebased to now so they count from zero for the new
                    // recording.
                    recordTime.setBase(SystemClock.elapsedRealtime());
                    recordTime.start();
                    recordFloatTime.setBase(SystemClock.elapsedRealtime());
                    recordFloatTime.start();
                    middleShow.setVisibility(View.VISIBLE);
                    recordStart.setImageResource(R.drawable.record_bottom_end);
                    resolveRecord();
                }
            }
        });
        containView.findViewById(R.id.record_dialog_back_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While recording, back only hides the dialog so recording continues and the float
                // window can reopen it; otherwise it tears down the dialog, float window and
                // service, and the null recordDialog makes later show requests do nothing.
                if (isRecorder) {
                    if (recordDialog != null) {
                        recordDialog.hide();
                    }
                } else {
                    recordDialog.dismiss();
                    recordDialog = null;
                    FloatWindow.get().hide();
                    FloatWindow.destroy();
                    stopSelf();
                }
            }
        });
        audioWave = containView.findViewById(R.id.record_dialog_time_audioWave);
        // Configures the wave view to draw mirrored data in a single color with no base line.
        audioWave.setDrawBase(false);
        audioWave.setDrawReverse(true);
        audioWave.setDataReverse(true);
        audioWave.setChangeColor(Color.parseColor("#FF3B30"), Color.parseColor("#FF3B30"), Color.parseColor("#FF3B30"));
        int width = App.getInstance().getDisplayWidth();
        int height = App.getInstance().getDisplayHeight();
        int navigationBarHeight = CommentUtil.getNavigationBarHeight(this);
        // The content fills the display width and the height minus the navigation bar.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height - navigationBarHeight);
        recordDialog.setContentView(containView, params);
        // Overlay windows from a service need TYPE_APPLICATION_OVERLAY from API 26 and
        // TYPE_SYSTEM_ALERT below it; both need the overlay permission.
        if (Build.VERSION.SDK_INT >= 26) {//Build.VERSION_CODES.O
            recordDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        } else {
            recordDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    /**
     * Opens the delete confirmation panel and stores the row; the delete itself waits for the
     * confirm button.
     */
    private void selectDelete(int adapterPosition) {
        if (record_dialog_hint_show.getVisibility() == View.GONE) {
            record_dialog_hint_show.setVisibility(View.VISIBLE);
        }
        position = adapterPosition;
    }

    /**
     * Sends the new title for the row at editPosition and reloads the list on any response,
     * successful or not; failures change nothing.
     */
    private void editHttpData() {
        RetrofitSingleton.get(true).editRecord(models.get(editPosition).did, record_dialog_edit.getText().toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                getHttpData(false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes the row by its server id and reloads the list on any response.
     */
    private void deleteHttpData(int adapterPosition) {
        RetrofitSingleton.get(true).deleteRecord(models.get(adapterPosition).did).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                getHttpData(false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the row as clickPos, marks it in the adapter, plays its content and starts the
     * progress polling chain.
     */
    private void playIndexMusic(int adapterPosition) {
        clickPos = adapterPosition;
        adapter.selectPlayPos(clickPos);
        musicController.playMusic(models.get(clickPos).content);
        myHandler.sendEmptyMessage(0);
    }

    private void bindServiceConnection() {
        Intent i = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates MusicService if needed; isBind is true only when binding was
        // accepted, so onDestroy unbinds only then.
        isBind = bindService(i, sc, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            unbindService(sc);
            isBind = false;
        }
        // Removing message 0 ends the self-reposting polling chain so the handler stops after the
        // service is gone.
        if (myHandler != null) {
            myHandler.removeMessages(0);
        }
        recordServiceIsLive = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes sure the app directory exists, then records to a new file named by a random UUID so
     * recordings never overwrite each other.
     */
    private void resolveRecord() {
        filePath = FileUtils.getAppPath();
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // offset is 1 dp in pixels and all is how many samples fit across the screen; at density
        // 3.0 offset is (int)(3.5) = 3, so a 1080 px screen gives all = 360.
        int offset = RecordService.dip2px(RecordService.this, 1);
        filePath = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        int all = getScreenWidth(RecordService.this) / (1 * offset);
        mRecorder.setDataList(audioWave.getRecList(), all);
        // On the recorder's error message, reports the missing microphone permission and resets
        // through resolveError.
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MP3Recorder.ERROR_TYPE) {
                    Toast.makeText(RecordService.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });
        audioWave.setBaseRecorder(mRecorder);
        // On an IOException, resolveError stops the timers already started by the click handler
        // and deletes the partial file; the return keeps the recording flags false.
        try {
            mRecorder.start();
            audioWave.startView();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(RecordService.this, "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        resolveRecordUI();
        mIsRecord = true;
        isRecorder = true;
    }

    /**
     * Stops the recorder, clearing any pause first, then measures the length from recordTime,
     * which the click handler has already stopped so the text is final.
     */
    private void resolveStopRecord() {
        resolveStopUI();
        if ((mRecorder != null) && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
            audioWave.stopView();
        }
        mIsRecord = false;
        isRecorder = false;
        lastTime = recordTime.getText().toString();
        String[] split = lastTime.split(":");
        // Chronometer text is "mm:ss", or "h:mm:ss" past an hour, so "01:05" gives 1 * 60 + 5 = 65
        // seconds. Only recordings
        // longer than 10 seconds (11 or more) are kept; shorter ones are deleted from disk.
        int timeDifference = 0;
        for (String part : split) {
            timeDifference = timeDifference * 60 + Integer.parseInt(part);
        }
        if (timeDifference > 10) {
            // The length becomes plain seconds, for example "65", for the local row and the
            // upload.
            lastTime = timeDifference + "";
            insertLocalData();
            upLoadFile();
        } else {
            Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
            FileUtils.deleteFile(filePath);
        }
    }

    /**
     * Adds the new recording at the top as a row with isUpload false and no did, so swipe edit and
     * delete ignore it until the server list replaces it.
     */
    private void insertLocalData() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        RecordItemModel bean = new RecordItemModel();
        bean.isUpload = false;
        bean.content = filePath;
        bean.length = lastTime;
        bean.time = simpleDateFormat.format(date);
        models.add(0, bean);
        adapter.notifyDataSetChanged();
        //记录下没有上传的数据
        SPUtils.put(this, "have_local_record_path", filePath);
        SPUtils.put(this, "have_local_record_patientid", patientid);
        SPUtils.put(this, "have_local_record_lastTime", lastTime);
    }

    /**
     * Uploads the file with patient id and length; on a successful response it reloads with the
     * first row expanded, deletes the local file and clears the keys, while an error response or
     * failure leaves both in place.
     */
    private void upLoadFile() {
        File file = new File(filePath);
        RetrofitSingleton.get(true).saveRecordVoice(patientid, lastTime, file).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                getHttpData(true);
                //上传成功后删除存储的本地数据
                FileUtils.deleteFile(filePath);
                SPUtils.put(RecordService.this, "have_local_record_path", "");
                SPUtils.put(RecordService.this, "have_local_record_patientid", "");
                SPUtils.put(RecordService.this, "have_local_record_lastTime", "");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Returns to the idle state: flags off, both timers stopped, the partial file deleted and the
     * path cleared, then the recorder stopped if it still runs.
     */
    private void resolveError() {
        resolveNormalUI();
        mIsRecord = false;
        isRecorder = false;
        recordTime.stop();
        recordFloatTime.stop();
        FileUtils.deleteFile(filePath);
        filePath = "";
        if ((mRecorder != null) && mRecorder.isRecording()) {
            mRecorder.stop();
            audioWave.stopView();
        }
    }

    /**
     * Toggles pause on both the recorder and the wave view together; does nothing when no
     * recording is active.
     */
    private void resolvePause() {
        if (!mIsRecord) {
            return;
        }
        resolvePauseUI();
        if (mRecorder.isPause()) {
            resolveRecordUI();
            audioWave.setPause(false);
            mRecorder.setPause(false);
        } else {
            audioWave.setPause(true);
            mRecorder.setPause(true);
        }
    }

    private void resolvePauseUI() {
    }

    private void resolveNormalUI() {
    }

    private void resolveRecordUI() {
    }

    private void resolveStopUI() {
    }

    private void resolvePlayUI() {

    }

    /**
     * Formats a millisecond count as minutes and seconds in the default time zone; minutes wrap
     * after 59, so 3,725,000 ms gives "02:05".
     */
    private String toTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(timeStamp);
    }

    /**
     * Returns the default display's width in pixels; getScreenHeight below does the same for
     * height.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating so the result rounds to nearest; 1 dp at
     * density 2.75 gives (int)(3.25) = 3.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs on the main thread. End of play and play error both stop the player, reset the playing
     * row's view if on screen and stop polling; a show request reopens the dialog if it still
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDialogFragment(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        if (msg.equals("music_play_end")) {
            if (musicController != null)
                musicController.stopMusic();
            if (clickPos >= 0) {
                // Only on-screen rows have child views, and getChildAt counts from the first
                // visible one; with first visible 3 and clickPos 5 the child index is 2.
                int i1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int i2 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (clickPos >= i1 && clickPos <= i2) {
                    View view = recyclerView.getChildAt(clickPos - i1);
                    RecordViewHolder viewHolder = (RecordViewHolder) recyclerView.getChildViewHolder(view);
                    viewHolder.setPlayFinishView();
                }
            }
            if (myHandler != null)
                myHandler.removeMessages(0);
        } else if (msg.equals("music_play_error")) {
            CommentUtil.showSingleToast(this, "播放出错，请检查您的网络");
            if (musicController != null)
                musicController.stopMusic();
            if (clickPos >= 0) {
                int i1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int i2 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (clickPos >= i1 && clickPos <= i2) {
                    View view = recyclerView.getChildAt(clickPos - i1);
                    RecordViewHolder viewHolder = (RecordViewHolder) recyclerView.getChildViewHolder(view);
                    viewHolder.setPlayFinishView();
                }
            }
            if (myHandler != null)
                myHandler.removeMessages(0);
        }

        // Checked separately from the playback messages, so any message string can reach it.
        if (msg.equals("record_show_this_service")) {
            if (recordDialog != null) {
                recordDialog.show();
            }
        }
    }

    /**
     * Permission result from FloatWindow is only logged; a failed grant does not stop the service.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess");
        }

        @Override
        public void onFail() {
            Log.d(TAG, "onFail");
        }
    };

    /**
     * 显示录音计时悬浮窗，点击后重新显示录音对话框
     */
    private void showFloatWindow() {
        // Sizes the float window to a square one fifth of the screen width, placed 75% across and
        // 5% down; setMoveType and setMoveStyle control how it settles after dragging with a 500
        // ms bounce, and setDesktopShow keeps it visible on the home screen.
        View floatView = View.inflate(this, R.layout.record_float, null);
        recordFloatTime = floatView.findViewById(R.id.record_float_time);
        gifImageView = floatView.findViewById(R.id.record_float_gif);
        FloatWindow.with(getApplicationContext())
                .setView(floatView)//设置显示的view
                .setWidth(Screen.width, 0.2f)                               //设置控件宽高
                .setHeight(Screen.width, 0.2f)
                .setX(Screen.width, 0.75f)                                   //设置控件初始位置
                .setY(Screen.height, 0.05f)
                .setMoveType(MoveType.slide, 30, 30)
                .setMoveStyle(500, new BounceInterpolator())
                .setPermissionListener(mPermissionListener)
                .setDesktopShow(true)                        //桌面显示
                .build();
        FloatWindow.get().show();
        // Tapping the float window reopens the dialog hidden by the back button during recording.
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordDialog != null) {
                    recordDialog.show();
                }
            }
        });
    }

    /**
     * Each message updates the progress of the playing row and reposts itself after 500 ms, so one
     * sendEmptyMessage starts a chain that runs until removeMessages(0).
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateMp3Progress();
            sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Returns at once without a binder, and only updates when the playing row is on screen, using
     * the same first-visible offset as the event handler.
     */
    private void updateMp3Progress() {
        if (musicController == null)
            return;
        if (adapter != null) {
            int i1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int i2 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (clickPos >= i1 && clickPos <= i2) {
                View view = recyclerView.getChildAt(clickPos - i1);
                RecordViewHolder viewHolder = (RecordViewHolder) recyclerView.getChildViewHolder(view);
                // A duration of 50 or less is skipped, so the progress bar waits until the player
                // reports a usable length.
                if (musicController.getDuration() > 50) {
                    viewHolder.changeProgressState(musicController.getDuration(), musicController.getCurrenPostion());
                }
            }
        }
    }
}
