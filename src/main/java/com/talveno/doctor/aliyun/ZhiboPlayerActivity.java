/*
 * Plays one live lecture and runs its chat room. On creation it posts the lecture id to fetch the
 * decrypted lecture detail. It then either shows a not-started or ended banner or, when live,
 * joins the chat room and loads the stream, which starts once the player reports it is prepared.
 * Incoming chat text arrives through EventBus and outgoing text is echoed after a successful send;
 * both append to listchat and scroll to the end. Entering and leaving are reported to the server,
 * and onDestroy also releases the player and quits the room whose id the detail response supplied.
 */
package com.talveno.doctor.aliyun;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kuaige.player.listener.VideoListener;
import com.kuaige.player.player.VideoPlayer;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.lv.adapter.Adapterchatroom;
import com.talveno.doctor.lv.bean.BeanCharRoom;
import com.talveno.doctor.lv.bean.BeanZhibo;
import com.talveno.doctor.lv.bean.Beanliveinfo;
import com.talveno.doctor.lv.viewlv.SoftKeyboardStateHelper;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ZhiboPlayerActivity extends AppCompatActivity implements VideoListener {
    private VideoPlayer videoPlayer;
    RecyclerView recycler_zhibo;
    Adapterchatroom adapterchatroom;

    //控件
    TextView btn_send;//发送
    /**
     * edit_chatcontent holds the text that is sent; edit_chatcontentshow only reacts to clicks by
     * opening the keyboard on edit_chatcontent.
     */
    EditText edit_chatcontent;
    TextView edit_chatcontentshow;
    ImageView imgfull;
    LinearLayout layoutbtn,layouttext,layouttextshow;
    /**
     * room_id, doctorname, doctorpic, status and title stay empty until getplayurl fills them from
     * the detail response; room_id is then the chat room that sendText writes to and onDestroy
     * quits.
     */
    String room_id="";
    String doctorname="";
    String doctorpic="";
    String obsid="";
    String status="";
    String title="";
    LinearLayout layoutpro;
    LinearLayout layoutlive1;
    RelativeLayout layoutlive2;
    TextView text_title;
    TextView text_live_time;
    TextView text_who_room;
    TextView text_live_status;
    ImageView imgbacklive,imgbacklivelive13;
    RelativeLayout activity_zhibo_player;
    /**
     * Start time from the launching intent, shown as given after the label in onCreate.
     */
    String opentime="";


    /**
     * Chat rows handed to adapterchatroom; incoming and sent messages are appended here, followed
     * by notifyDataSetChanged on the adapter.
     */
    List<BeanCharRoom> listchat = new ArrayList<>();
    /**
     * Shared field for the row being built; each message gets a new instance before it is
     * appended.
     */
    BeanCharRoom beanCharRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_player);
        EventBus.getDefault().register(this);

        // Lecture id from the launching intent; it is the key posted by getplayurl, recordRoomIn
        // and recordRoomOut.
        obsid=getIntent().getStringExtra("obsid");
        opentime=getIntent().getStringExtra("opentime");
        //控件
        recycler_zhibo =findViewById(R.id.recycler_zhibo);
        videoPlayer =findViewById(R.id.video);
        btn_send=findViewById(R.id.btn_send);
        edit_chatcontent=findViewById(R.id.edit_chatcontent);
        imgfull=findViewById(R.id.imgfull);
        layoutbtn=findViewById(R.id.layoutbtn);
        layouttext=findViewById(R.id.layouttext);
        layoutpro=findViewById(R.id.layoutpro);
        text_title=findViewById(R.id.text_title);
        text_live_time=findViewById(R.id.text_live_time);
        text_who_room=findViewById(R.id.text_who_room);
        text_live_status=findViewById(R.id.text_live_status);
        layoutlive1=findViewById(R.id.layoutlive1);
        layoutlive2=findViewById(R.id.layoutlive2);
        imgbacklive=findViewById(R.id.imgbacklive);
        edit_chatcontentshow=findViewById(R.id.edit_chatcontentshow);
        layouttextshow=findViewById(R.id.layouttextshow);
        imgbacklivelive13=findViewById(R.id.imgbacklivelive13);


        // Watches the root layout for the soft keyboard so the real input row and its placeholder
        // can swap as the keyboard opens and closes.
        setListenerFotEditText(findViewById(R.id.activity_zhibo_player));


        //返回
        imgbacklive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both back images close the activity, which leads to the cleanup in onDestroy.
        imgbacklivelive13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //直播开始时间
        text_live_time.setText("直播时间 : "+opentime);
        //隐藏加载状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutpro.setVisibility(View.GONE);
            }
        },4000);

        //播放相关
        videoPlayer.setVideoListener(this);
        //获取播放地址
        getplayurl();

        //RecyclerView
        setRecyclerView();

        //发送聊天信息
        layoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chat_msg=edit_chatcontent.getText().toString();

                // Only the exact empty string is rejected; whitespace such as two spaces is still
                // sent.
                if (chat_msg.equals("")){
                    Toast.makeText(ZhiboPlayerActivity.this,"说点什么吧",Toast.LENGTH_SHORT).show();
                }else {
                    sendText(chat_msg);
                }
            }
        });
        //点击输入框弹出键盘
        edit_chatcontentshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button stays hidden while typing; the keyboard-closed callback
                // shows it again.
                imgfull.setVisibility(View.GONE);
                showInput(edit_chatcontent);

            }
        });

        //进入记录
        recordRoomIn();
        //全屏切换
        imgfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current orientation, and only if that orientation
                // is not already the requested one; for example, in portrait with nothing
                // requested yet, the request becomes landscape.
                if (isScreenOriatationPortrait(ZhiboPlayerActivity.this)) {
                    //切换为横屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else {
                    //切换为竖屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        });

        // The tappable chat placeholder is shown only in portrait, judged by the orientation at
        // the time onCreate runs.
        if (isScreenOriatationPortrait(this)){
            layouttextshow.setVisibility(View.VISIBLE);
        }else {
            layouttextshow.setVisibility(View.GONE);
        }





    }

    /**
     * Focus is requested before showSoftInput so the keyboard opens for this field.
     */
    public void showInput(EditText editText) {
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * On open, the editable row replaces the placeholder; on close, the placeholder and the
     * fullscreen button return, undoing what the placeholder's click handler hid.
     */
    private void setListenerFotEditText(View activityRootView) {
        // 给根布局添加软键盘监听
        SoftKeyboardStateHelper sody = new SoftKeyboardStateHelper(activityRootView);
        // 添加监听
        sody.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // 键盘打开
                layouttext.setVisibility(View.VISIBLE);
                layouttextshow.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                // 键盘关闭
                layouttext.setVisibility(View.GONE);
                layouttextshow.setVisibility(View.VISIBLE);
                imgfull.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Reads the live configuration, so the result follows the current rotation rather than any
     * requested orientation.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Result of joining the chat room in getplayurl; only a failure is reported, as a toast.
     */
    RongIMClient.OperationCallback callback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Toast.makeText(ZhiboPlayerActivity.this, "加入聊天室失败", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Result of quitting the chat room in onDestroy; both outcomes are ignored.
     */
    RongIMClient.OperationCallback callbackout = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };


    /**
     * Posts obsid and the stored utoken, decrypts the reply and, when operate is successed, copies
     * the data fields into this activity's state and picks the screen state from status.
     */
    private void getplayurl() {
        Map<String, String> mapstatus = new HashMap<>();
        mapstatus.put("obsid",obsid);
        mapstatus.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(mapstatus);
        RequestObject mRequestObject = new RequestObject("https://service.example/Doctor_API_2_0/Zhibo/Obs/getZhiboDetail", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(mRequestObject, ZhiboPlayerActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = null;
                try {
                    // Decryption, parsing and all UI updates share this try, so any exception,
                    // including a null operate, ends in the same failure toast as a network error.
                    s = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    Gson gson = new Gson();
                    // Beanliveinfo is used only to read operate; the data fields are pulled from
                    // the decrypted text with getSinglePara, first the data object, then each key
                    // inside it.
                    Beanliveinfo beanZhibo_players = gson.fromJson(s, Beanliveinfo.class);
                    String operate = beanZhibo_players.getOperate();
                    // Any other operate value leaves the screen as it was, without a message.
                    if (operate.equals("successed")) {
                        String data = JsonUtils.getSinglePara(s, "data");
                        String playurl = JsonUtils.getSinglePara(data, "playurl");
                        room_id= JsonUtils.getSinglePara(data,"room_id");
                        doctorname= JsonUtils.getSinglePara(data,"doctorname");
                        doctorpic= JsonUtils.getSinglePara(data,"doctorpic");
                        title= JsonUtils.getSinglePara(data,"title");
                        status= JsonUtils.getSinglePara(data,"status");
                        //基础内容
                        text_title.setText(title);
                        text_who_room.setText("讲师 : "+doctorname);
                        // status selects the screen: 0 shows the banner with a not-started label,
                        // 1 shows the player area and starts chat and playback, 2 shows the banner
                        // with an ended label; any other value changes nothing.
                        if (status!=null &&!TextUtils.isEmpty(status)){
                            if (status.equals("0")){
                                //未开始
                                layoutlive1.setVisibility(View.VISIBLE);
                                layoutlive2.setVisibility(View.GONE);
                                text_live_status.setText("直播未开始");
                                text_live_status.setTextColor(Color.parseColor("#F4B851"));

                            }else if (status.equals("1")){
                                //直播中
                                layoutlive1.setVisibility(View.GONE);
                                layoutlive2.setVisibility(View.VISIBLE);
                                //开始聊天
                                RongIM.getInstance().joinChatRoom(room_id, -1, callback);
                                //开始播放

                                videoPlayer.setPath(playurl);
                                try {
                                    videoPlayer.load();
                                } catch (IOException e) {
                                    Toast.makeText(ZhiboPlayerActivity.this,"播放失败",Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }else if (status.equals("2")){
                                //结束
                                layoutlive1.setVisibility(View.VISIBLE);
                                layoutlive2.setVisibility(View.GONE);
                                text_live_status.setText("直播已结束");
                                text_live_status.setTextColor(Color.parseColor("#999999"));
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ZhiboPlayerActivity.this, "获取直播信息失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(ZhiboPlayerActivity.this, "获取直播信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 接收聊天返回的信息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChartMessage(EventBusUtil event) {
        // Handles events posted with the msg chatroommessage, on the main thread as the annotation
        // requests; the event object must be a RongIM Message.
        event.getMsg();
        if ("chatroommessage".equals(event.getMsg())) {
            Message message = (Message) event.getObj();
            String objname=message.getObjectName();
            MessageContent content = message.getContent();
            // Only plain text messages with object name RC:TxtMsg are shown; other types are
            // dropped. The sender name and portrait come from the user info attached to the
            // message, as sendText attaches it.
            if (objname.equals("RC:TxtMsg")){
                TextMessage textMessage = (TextMessage) content;
                String text_content = textMessage.getContent().toString();
                String tv_doctorname = textMessage.getUserInfo().getName();
                String img_doctorpic = textMessage.getUserInfo().getPortraitUri().toString();
                beanCharRoom = new BeanCharRoom();
                beanCharRoom.setContent(text_content);
                beanCharRoom.setDoctorname(tv_doctorname);
                beanCharRoom.setDoctorpic(img_doctorpic);
                listchat.add(beanCharRoom);
                adapterchatroom.notifyDataSetChanged();
                // After the append the count is at least one, so the target index is valid; with
                // three rows it scrolls to index 2.
                recycler_zhibo.smoothScrollToPosition(adapterchatroom.getItemCount()-1);
            }


        }

    }

    //发送文本内容
    private void sendText(String content) {
        // Sends content to the chat room whose id getplayurl stored, as a text message carrying
        // the local user's id, name and portrait.
        Conversation.ConversationType conType = Conversation.ConversationType.CHATROOM;
        // 获取用户信息
        String Sdid = room_id;
        TextMessage myTextMessage = TextMessage.obtain(content);
        myTextMessage.setContent(content);
        /**
         * 用户信息
         */
        UserData userData = App.getUserData();
        // the sender is the doctor watching, not the lecturer
        String myname = SPUtils.getString(this, "doctor_name");
        // Name and portrait come from stored preferences, the id from App's user data; the same
        // values are set through the constructor and again through the setters.
        Uri picuri = Uri.parse(SPUtils.getString(this, "mypic"));
        UserInfo userInfo = new UserInfo(userData.userid, myname, picuri);
        userInfo.setUserId(userData.userid);
        userInfo.setName(myname);
        userInfo.setPortraitUri(picuri);
        myTextMessage.setUserInfo(userInfo);
        /**
         * 发送文本消息
         */
        RongIMClient.getInstance().sendMessage(conType, Sdid, myTextMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }
            @Override
            public void onSuccess(Message message) {
                // The row is built from the returned message, so it shows the user info attached
                // above, the same way onEventChartMessage shows received text.
                TextMessage textMessage = (TextMessage) message.getContent();
                String text_content = textMessage.getContent().toString();
                String tv_doctorname = textMessage.getUserInfo().getName();
                String img_doctorpic = textMessage.getUserInfo().getPortraitUri().toString();
                beanCharRoom = new BeanCharRoom();
                beanCharRoom.setContent(text_content);
                beanCharRoom.setDoctorname(tv_doctorname);
                beanCharRoom.setDoctorpic(img_doctorpic);
                listchat.add(beanCharRoom);
                adapterchatroom.notifyDataSetChanged();
                recycler_zhibo.smoothScrollToPosition(adapterchatroom.getItemCount()-1);
                // The input is cleared only after a successful send; on error the text stays in
                // the box and nothing is shown.
                edit_chatcontent.setText("");
            }
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Binds listchat to a vertical list; adapterchatroom must exist before any chat message is
     * appended, since both append paths call it.
     */
    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_zhibo.setLayoutManager(linearLayoutManager);
        adapterchatroom = new Adapterchatroom(this, listchat);
        recycler_zhibo.setAdapter(adapterchatroom);
    }





    /**
     * Fires once load in getplayurl has prepared the stream; starting here is what begins
     * playback.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        videoPlayer.start();
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Returning false from onInfo and onError reports those events as not handled here.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    /**
     * Releases the player, stops EventBus delivery, reports leaving and quits the chat room;
     * room_id is still empty if the detail request never succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
        //离开记录
        recordRoomOut();
        RongIM.getInstance().quitChatRoom(room_id, callbackout);//退出聊天室

    }

    /**
     * 进入直播间
     */
    private void recordRoomIn() {
        // Reports entering the room with utoken and obsid; network failures are ignored, and a
        // reply that fails to decrypt is logged and dropped.
        Map<String, String> mapstatus = new HashMap<>();
        mapstatus.put("utoken", SPUtils.getString(this, "utoken"));
        mapstatus.put("obsid", obsid);
        String json = JsonUtils.mapToJson(mapstatus);
        RequestObject mRequestObject = new RequestObject("https://service.example/Doctor_API_2_0/Zhibo/Obs/recordRoomIn", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(mRequestObject, ZhiboPlayerActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = null;
                try {
                    s = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Gson gson = new Gson();
                BeanZhibo beanZhibo = gson.fromJson(s, BeanZhibo.class);
                String status = beanZhibo.getOperate();
                status.equals("successed");
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
    /**
     * 离开直播间
     */
    private void recordRoomOut() {
        // Reports leaving with the same utoken and obsid as recordRoomIn, handling failures the
        // same way; it is called from onDestroy.
        Map<String, String> mapstatus = new HashMap<>();
        mapstatus.put("utoken", SPUtils.getString(this, "utoken"));
        mapstatus.put("obsid", obsid);
        String json = JsonUtils.mapToJson(mapstatus);
        RequestObject mRequestObject = new RequestObject("https://service.example/Doctor_API_2_0/Zhibo/Obs/recordRoomOut", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(mRequestObject, ZhiboPlayerActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String s = null;
                try {
                    s = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Gson gson = new Gson();
                BeanZhibo beanZhibo = gson.fromJson(s, BeanZhibo.class);
                String status = beanZhibo.getOperate();
                status.equals("successed");
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
