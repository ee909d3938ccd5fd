/*
 * Runs the online consultation chat for one revisit: it loads history pages from the server, adds
 * live messages passed in through setmessage, sends typed text through RongIM, and lets the doctor
 * refuse or go on to prescribe. All of these paths write into the list listmessage, which the
 * adapter shares, and then notify the adapter. Every new entry decides whether to show a time
 * label by comparing it against lasttimeStamp. initView calls init before getinitdata because the
 * response handler writes into the adapter that init creates. Voice playback keeps one MediaPlayer
 * at a time and decodes base64 audio into one fixed file.
 */
package com.talveno.doctor.lv.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talveno.doctor.R;
import com.talveno.doctor.chat.custom_message.ConsultOpenMessage;
import com.talveno.doctor.chat.custom_message.ConsultPlistMessage;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.lv.activity.PrescribingNewActivity;
import com.talveno.doctor.lv.adapter.AdapterMessageOnline;
import com.talveno.doctor.lv.bean.DataBean;
import com.talveno.doctor.lv.bean.HistoryMessageOnlineBean;
import com.talveno.doctor.lv.viewlv.Constantlv;
import com.talveno.doctor.lv.viewlv.CustomRefreshHeader;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.rongyun.Extra;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-down refresh fetches the next older history page through onRefresh. Load-more is turned off
 * in initView, and its callback is empty.
 */
public class ChatOnlineFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    @BindView(R.id.layoutrongyun)
    RelativeLayout layoutrongyun;
    @BindView(R.id.recyclerview_chat)
    RecyclerView recyclerviewChat;
    @BindView(R.id.rongextension)
    RongExtension rongextension;
    @BindView(R.id.give_three)
    FrameLayout giveThree;
    @BindView(R.id.chat_tips)
    TextView chatTips;
    @BindView(R.id.imgrefuse)
    ImageView imgrefuse;
    @BindView(R.id.imggoky)
    ImageView imggoky;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.loading_text_show_base)
    TextView loadingTextShowBase;
    @BindView(R.id.loading_img_show_base)
    ImageView loadingImgShowBase;
    @BindView(R.id.loading_nodata_show_base)
    TextView loadingNodataShowBase;
    @BindView(R.id.no_data_show_base)
    LinearLayout noDataShowBase;
    @BindView(R.id.main_fr_no_data_click_base)
    TextView mainFrNoDataClickBase;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings. After unbind, the bound view
     * fields are null again.
     */
    Unbinder unbinder;
    View view;
    /**
     * The adapter holds this same list by reference. Any change made here shows on screen only
     * after a notify call on the adapter.
     */
    List<HistoryMessageOnlineBean.DataBean.ChatlistBean> listmessage = new ArrayList<>();
    AdapterMessageOnline adapter;
    LinearLayoutManager manager;
    String senduserid = "";
    String headrighturl = "";
    String revisitid = "";
    String title = "";
    String doctorkey = "";
    /**
     * Server paging cursor. Each history request sends it, and the value returned in the response
     * replaces it. A value of "2" after a load marks the first batch.
     */
    String page = "";
    String isGag = "";
    String issend = "";
    String pocket = "";
    String favour = "";
    String buytips = "";
    private float mLastTouchY;
    // 上滑距离的上限
    private float mOffsetLimit;
    // 手指是否是上滑
    private boolean mUpDirection;
    /**
     * At most one player is alive at a time. playvoice stops and releases the previous player
     * before it creates a new one.
     */
    MediaPlayer mediaPlayer1;
    /* 获取SD卡的目录下 */
    private static final String FILE_SEPARATOR = "/";
    /**
     * Evaluated once when the class loads, from the external storage root plus "voice/".
     */
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + FILE_SEPARATOR + "voice/";
    /**
     * Every base64 voice clip is decoded into this single file, so each playback overwrites the
     * file left by the previous clip.
     */
    private static final String FILE_NAME = FILE_PATH + "voice.amr";
    /**
     * Scratch reference for the entry being built. Every append path assigns a fresh instance to
     * it before adding it to listmessage.
     */
    HistoryMessageOnlineBean.DataBean.ChatlistBean bean;
    SharedPreferences sharedPreferences;
    /**
     * Created in initView. onDestroyView uses it to clear every key in the "pmddata" preferences.
     */
    SharedPreferences.Editor editor;
    private Conversation.ConversationType mConversationType;

    public ChatOnlineFragment() {
    }

    /**
     * These three values are written to the saved state and read back in onCreateView. When the
     * system recreates the fragment it uses the empty constructor, so without this they would come
     * back as empty strings.
     */
    public ChatOnlineFragment(String revisitid, String title, String doctorkey) {
        this.revisitid = revisitid;
        this.title = title;
        this.doctorkey = doctorkey;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("revisitid", revisitid);
        outState.putString("title", title);
        outState.putString("doctorkey", doctorkey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current field values serve as defaults, so a missing key keeps whatever the
            // constructor set.
            revisitid = savedInstanceState.getString("revisitid", revisitid);
            title = savedInstanceState.getString("title", title);
            doctorkey = savedInstanceState.getString("doctorkey", doctorkey);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound views are null until this line runs. It must come after the base class has
        // produced the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // init must run first because it creates the adapter and layout manager that getinitdata's
        // success handler uses.
        init();
        sharedPreferences = getActivity().getSharedPreferences("pmddata", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Only pull-down refresh is enabled. Older history arrives through onRefresh rather than
        // load-more.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshLoadmoreListener(this);
        refresh.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        getinitdata();
    }

    /**
     * Posts revisitid, the current page cursor and the stored utoken as JSON. The reply is
     * DES-decrypted with a fixed key and then parsed with Gson into HistoryMessageOnlineBean.
     */
    private void getinitdata() {
        Map<String, String> map = new HashMap<>();
        map.put("revisitid", revisitid);
        map.put("page", page);
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0/PatientManage/Revisit/getOnlineSessionTalk", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, getFragmentContext(), new HttpListener() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    String s = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                    HistoryMessageOnlineBean baseBean = new Gson().fromJson(s, HistoryMessageOnlineBean.class);
                    String operate = baseBean.getOperate();
                    // Only the operate value "successed" is processed. Any other value, and any
                    // exception from decryption, parsing or a missing data block, is dropped after
                    // printing the stack trace.
                    if (operate.equals("successed")) {
                        List<HistoryMessageOnlineBean.DataBean.ChatlistBean> addlistmessage = new ArrayList<>();
                        addlistmessage = baseBean.getData().getChatlist();
                        page = baseBean.getData().getPage();
                        adapter.setstatus(baseBean.getData().getStatus());
                        // "Y" shows the chat input area and hides the giveThree panel, and any
                        // other non-empty value does the reverse. A null or empty value leaves
                        // both views as they are.
                        String isallow = baseBean.getData().getIsallow();
                        if (!TextUtils.isEmpty(isallow)) {
                            if (isallow.equals("Y")) {
                                giveThree.setVisibility(View.GONE);
                                layoutrongyun.setVisibility(View.VISIBLE);
                            } else {
                                giveThree.setVisibility(View.VISIBLE);
                                layoutrongyun.setVisibility(View.GONE);
                            }
                        }
                        if (baseBean.getData().getChatlist().size() != 0) {
                            // A returned cursor of "2" means this was the newest batch, so it is
                            // appended and the list jumps to the bottom. Any other cursor is an
                            // older page, which is inserted at index 0.
                            if (page.equals("2")) {
                                listmessage.addAll(addlistmessage);
                                adapter.notifyDataSetChanged();
                                recyclerviewChat.scrollToPosition(adapter.getItemCount() - 1);
                            } else {
                                listmessage.addAll(0, addlistmessage);
                                adapter.notifyDataSetChanged();
                                // Pins item 20 to the top with zero offset. This keeps the
                                // previous first row in place only when the inserted batch has
                                // exactly 20 entries, for example 20 old rows plus 20 new ones,
                                // where the old first row lands at index 20.
                                recyclerviewChat.scrollToPosition(20);
                                ((LinearLayoutManager) recyclerviewChat.getLayoutManager()).scrollToPositionWithOffset(20, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
                // The response can arrive after onDestroyView has unbound the views, in which case
                // refresh is null.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onStart(int what) {
            }
        });
    }

    /**
     * Sets up the list around the shared listmessage, registers the row click dispatcher and the
     * input bar's send hook, and sets the title when one was given.
     */
    private void init() {
        manager = new LinearLayoutManager(getActivity());
        recyclerviewChat.setLayoutManager(manager);
        adapter = new AdapterMessageOnline(getFragmentContext(), listmessage);
        recyclerviewChat.setAdapter(adapter);
        adapter.setOnItemClickListener(MyItemClickListener);
        settingkeyboard();
        final float density = getActivity().getResources().getDisplayMetrics().density;
        // For example, a screen density of 3.0 gives a limit of 210 pixels.
        mOffsetLimit = 70 * density;
        RongIM.getInstance();
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }
        recyclerviewChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom edge moving up means the list shrank, as happens when the soft
                // keyboard opens. For example, if bottom goes from 1800 to 1100, the list scrolls
                // to its last message.
                if (bottom < oldBottom) {
                    // Posting the scroll lets the new layout settle first, so the scroll targets
                    // the final size of the list.
                    recyclerviewChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // The guard avoids scrolling to position -1 when the list is empty.
                            if (adapter != null && adapter.getItemCount() > 0) {
                                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * The adapter reports the clicked child view together with the row position, and the switch
     * dispatches on that child's id.
     */
    private AdapterMessageOnline.OnItemClickListener MyItemClickListener = new AdapterMessageOnline.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            switch (view.getId()) {
                // The animated icon is searched for inside the clicked bubble. The side string is
                // passed along so that, when playback ends, the icon is reset to the matching
                // static drawable.
                case R.id.layout_left_voice:
                    ImageView iv_voice = view.findViewById(R.id.img_voice_left);
                    playvoice(position, iv_voice, "left");
                    break;
                case R.id.layout_right_voice:
                    ImageView iv_voice_right = view.findViewById(R.id.img_voice_right);
                    playvoice(position, iv_voice_right, "right");
                    break;
                case R.id.img_messageimg_left:
                    lookbigpic(position);
                    break;
                case R.id.img_messageimg:
                    lookbigpic(position);
                    break;
                // Opens prescribing for the current revisitid, just like the imggoky button in
                // onViewClicked.
                case R.id.layoutrightcf:
                    Intent intent = new Intent();
                    intent.setClass(getFragmentContext(), PrescribingNewActivity.class);
                    intent.putExtra("revisitid", revisitid);
                    startActivity(intent);
                    break;
            }
        }
    };
    String urlPosition = "";
    List<String> imgurl;
    List<String> imgurlpic;

    /**
     * Collects every "RC:ImgMsg" entry into two lists. imgurl uses the entry's content when it is
     * non-null and otherwise its image URL, while imgurlpic always uses the image URL. urlPosition
     * holds the clicked row's image URL, and the final loop compares it against each entry of
     * imgurlpic.
     */
    private void lookbigpic(int position) {
        imgurl = new ArrayList<>();
        imgurlpic = new ArrayList<>();
        if (listmessage != null && listmessage.size() > 0) {
            urlPosition = listmessage.get(position).getImageUrl();
            for (int i = 0; i < listmessage.size(); i++) {
                String messagetype = listmessage.get(i).getObjectName();
                if (messagetype.equals("RC:ImgMsg")) {//图片
                    if (listmessage.get(i).getContent() == null) {
                        imgurl.add(listmessage.get(i).getImageUrl());
                    } else {
                        imgurl.add(listmessage.get(i).getContent().toString());
                    }
                    imgurlpic.add(listmessage.get(i).getImageUrl());
                }
            }
        }
        if (imgurlpic != null && imgurlpic.size() > 0) {
            for (int i = 0; i < imgurlpic.size(); i++) {
                if (urlPosition.equals(imgurlpic.get(i).toString())) {
                }
            }
        }
    }

    private void playvoice(int pos, ImageView iv_voice, String ssposition) {
        // Stopping and releasing the previous player and its animation first ensures only one clip
        // plays and only one icon animates.
        if (null != mediaPlayer1) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        String wavAudioData = listmessage.get(pos).getWavAudioData();
        // A value starting with "file" is a local URI, such as the voice URI that setmessage
        // stores, and is played directly. Any other value is treated as base64 audio, decoded into
        // FILE_NAME and played from there.
        if (wavAudioData.startsWith("file")) {
            mediaPlayer1 = new MediaPlayer();
            try {
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(wavAudioData);
                // prepare is synchronous, so this blocks the calling thread until the source is
                // ready.
                mediaPlayer1.prepare();
                mediaPlayer1.start();
                // The cast assumes the bubble icon's drawable is an AnimationDrawable.
                animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                animationDrawable.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the clip finishes, the animation stops and the icon returns to its
                        // still image: "left" gets fromvoice, and any other side gets tovoice.
                        animationDrawable.stop();
                        if (ssposition.equals("left")) {
                            iv_voice.setImageResource(R.drawable.fromvoice);
                        } else {
                            iv_voice.setImageResource(R.drawable.tovoice);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // If decoding or writing fails, the method returns before a new player is created,
                // so nothing plays.
                decoderBase64File(wavAudioData);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer1 = new MediaPlayer();
            try {
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(FILE_NAME);
                mediaPlayer1.prepare();
                mediaPlayer1.start();
                animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                animationDrawable.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationDrawable.stop();
                        if (ssposition.equals("left")) {
                            iv_voice.setImageResource(R.drawable.fromvoice);
                        } else {
                            iv_voice.setImageResource(R.drawable.tovoice);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动画播放
     */
    private AnimationDrawable animationDrawable;

    /**
     * Creates the voice directory if needed, then decodes the string with Base64.DEFAULT, which
     * accepts line breaks. The bytes replace the contents of FILE_NAME. Malformed base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public void decoderBase64File(String base64Code) throws Exception {
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(FILE_NAME);
        out.write(buffer);
        out.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only stops playback here. Other clean-up for the player is done by playvoice when a new
        // clip starts.
        if (null != mediaPlayer1) {
            mediaPlayer1.stop();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Shows the giveThree panel. The chat input area's visibility is left unchanged.
     */
    public void setclosechat() {
        giveThree.setVisibility(View.VISIBLE);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token lets the keyboard close no matter which view currently has
        // focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Adds a right-side local entry of type "RC:PlistMsg1". It also replaces revisitid, so later
     * prescription clicks and refuse requests use the new id.
     */
    public void showcfdlast(String revisitid) {
        this.revisitid = revisitid;
        bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
        bean.setPosition("right");
        bean.setObjectName("RC:PlistMsg1");
        bean.setUserHeaderUrl("");
        timeStamp = System.currentTimeMillis();
        bean.setSendTime(timeStamp);
        // lasttimeStamp starts at 0, so the first entry always shows a time. Otherwise, 179,999 ms
        // after the last shown label gives 2 minutes and "N", and 180,000 ms gives 3 and "Y",
        // which also resets the reference point. Because the reference point moves only on "Y",
        // labels appear at least three minutes apart.
        int Minutes = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
        if (Minutes < 3) {
            bean.setIsShowTime("N");
        } else {
            bean.setIsShowTime("Y");
            lasttimeStamp = timeStamp;
        }
        listmessage.add(bean);
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 将收到的消息加入聊天列表。
     */
    public void setmessage(Message msg) {
        // Dispatches on objectName, and types not listed are ignored. The avatar URL is read from
        // the extra JSON at customData.picurl in two nested lookups. timeStamp is the local
        // arrival time, not the sender's time.
        String objectName = msg.getObjectName();
        MessageContent content = msg.getContent();
        timeStamp = System.currentTimeMillis();
        switch (objectName) {
            case "RC:TxtMsg":
                // The cast relies on objectName matching the content's class. The same holds for
                // each case below.
                TextMessage testMessage1 = (TextMessage) content;
                String String11 = testMessage1.getContent().toString();
                String extraString111 = testMessage1.getExtra();
                String customdata111 = JsonUtils.getSinglePara(extraString111, "customData");
                String picurl111 = JsonUtils.getSinglePara(customdata111, "picurl");
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("left");
                bean.setObjectName("RC:TxtMsg");
                bean.setContent(String11);
                bean.setUserHeaderUrl(picurl111);
                bean.setSendTime(timeStamp);
                int Minutes = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                break;
            case "RC:ImgMsg":
                ImageMessage testMessage = (ImageMessage) content;
                // Only the remote media URL is kept. lookbigpic later reads it through
                // getImageUrl.
                String imageUrl = testMessage.getMediaUrl().toString();
                String extraString = testMessage.getExtra();
                String customdata = JsonUtils.getSinglePara(extraString, "customData");
                String picurl = JsonUtils.getSinglePara(customdata, "picurl");
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("left");
                bean.setObjectName("RC:ImgMsg");
                bean.setUserHeaderUrl(picurl);
                bean.setImageUrl(imageUrl);
                bean.setSendTime(timeStamp);
                int Minutes1 = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes1 < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) content;
                // The URI string is stored as the audio data. playvoice plays a value starting
                // with "file" directly and treats any other value as base64 audio.
                String uri = voiceMessage.getUri().toString();
                int duration = voiceMessage.getDuration();
                String voice_extraString = voiceMessage.getExtra();
                String voice_customdata = JsonUtils.getSinglePara(voice_extraString, "customData");
                String voice_picurl = JsonUtils.getSinglePara(voice_customdata, "picurl");
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("left");
                bean.setObjectName("RC:VcMsg");
                bean.setUserHeaderUrl(voice_picurl);
                bean.setWavAudioData(uri);
                bean.setDuration(String.valueOf(duration));
                bean.setSendTime(timeStamp);
                int Minutes2 = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes2 < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                break;
            case "imgtext:open":
                // Unlike the other cases, this entry is placed in the middle. Its tip text comes
                // from the message content, and its title from the nested customData.content in
                // the extra.
                ConsultOpenMessage consultOpenMessage = (ConsultOpenMessage) content;
                String content_open = consultOpenMessage.getContent();
                String extra_open = consultOpenMessage.getExtra();
                String customData_open = "";
                try {
                    JSONObject json = new JSONObject(extra_open);
                    // 利用json来操作数据
                    customData_open = json.getString("customData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String content_open_conent = "";
                // If the first parse failed or the key was missing, customData_open is still "".
                // Parsing "" throws a JSONException, so the title stays "".
                try {
                    JSONObject json = new JSONObject(customData_open);
                    // 利用json来操作数据
                    content_open_conent = json.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("middle");
                bean.setObjectName("imgtext:open");
                bean.setCustomTipsContent(content_open);
                bean.setCustomTitleContent(content_open_conent);
                bean.setSendTime(timeStamp);
                int Minutes3 = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes3 < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                break;
            case "imgtext:plist":
                // The raw extra JSON is stored unchanged as the entry's content.
                ConsultPlistMessage consultPlistMessage = (ConsultPlistMessage) content;
                String extra_plist = consultPlistMessage.getExtra();
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("left");
                bean.setObjectName("imgtext:plist");
                bean.setContent(extra_plist);
                bean.setUserHeaderUrl("");
                bean.setSendTime(timeStamp);
                int Minutes4 = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes4 < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                break;

        }
    }


    public static String decode(String dataStr) {
        if (dataStr == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int dataStrLength = dataStr.length();
        for (int i = 0; i < dataStrLength; i++) {
            char c = dataStr.charAt(i);
            // i < length - 5 guarantees that the backslash, the u and all four hex digits fit in
            // the string. A shorter tail is copied unchanged.
            if (c == '\\' && i < dataStrLength - 5
                    && (dataStr.charAt(i + 1) == 'u' || dataStr.charAt(i + 1) == 'U')) {
                try {
                    char letter = (char) Integer.parseInt(dataStr.substring(i + 2, i + 6), 16); // 16进制parse整形字符串。
                    sb.append(letter);
                    // Skips the u and the four hex digits, and the loop's own i++ then moves past
                    // the last digit.
                    i += 5;
                } catch (NumberFormatException e) {
                    // When the four characters are not valid hex, only the backslash is copied,
                    // and scanning continues with the character after it.
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Shared by every append path. lasttimeStamp holds the time of the last entry that showed a
     * time label.
     */
    long timeStamp = 0;
    long lasttimeStamp = 0;

    /**
     * Wraps the text in a TextMessage whose extra is fastjson-serialized JSON holding the message
     * type "online", the revisit id and the doctor's name. It is sent as a private message to
     * doctorkey. The row is added only in onSuccess, so a failed send shows a toast and adds
     * nothing.
     */
    private void sendtxt(String txt) {
        String txt1 = txt;
        // Captured before sending, and the callback later reads this field for the row's time and
        // for the time-label rule.
        timeStamp = System.currentTimeMillis();
        TextMessage txt_ = TextMessage.obtain(txt1);
        Extra extra = new Extra();
        extra.messagetype = "online";
        extra.revisit = revisitid;
        extra.nickname = Constantlv.doctorname;
        String jsonString2 = com.alibaba.fastjson.JSONObject.toJSONString(extra);
        txt_.setExtra(jsonString2);
        Message message = Message.obtain(doctorkey, Conversation.ConversationType.PRIVATE, txt_);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {


            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The text shown is read back from the message the callback returns.
                TextMessage testMessage = (TextMessage) message.getContent();
                String objectName = message.getObjectName();
                String String1 = testMessage.getContent();
                bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                bean.setPosition("right");
                bean.setContent(String1);
                bean.setObjectName(objectName);
                bean.setUserHeaderUrl(headrighturl);
                bean.setSendTime(timeStamp);
                int Minutes = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                if (Minutes < 3) {
                    bean.setIsShowTime("N");
                } else {
                    bean.setIsShowTime("Y");
                    lasttimeStamp = timeStamp;
                }
                listmessage.add(bean);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast("消息发送失败");
            }
        });
    }

    /**
     * Back finishes the host activity, imggoky opens prescribing, imgrefuse calls the server, and
     * the no-data retry view starts the loading animation.
     */
    @OnClick({2131296989, 2131296970, 2131297142, 2131297290, 2131296997, 2131296999})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                getActivity().finish();
                break;
            case R.id.imggoky:
                Intent intent = new Intent();
                intent.setClass(getFragmentContext(), PrescribingNewActivity.class);
                intent.putExtra("revisitid", revisitid);
                startActivity(intent);
                break;
            case R.id.imgrefuse:
                refuse();
                break;
            case R.id.main_fr_no_data_click_base:
                startDowlading();
                break;
        }
    }

    /**
     * Posts revisitid and utoken. On "successed" it appends a middle system entry of type
     * "imgtext:space". The entry tells the patient that the doctor has declined to give a
     * medication suggestion and that the consultation has ended.
     */
    private void refuse() {
        Map<String, String> map = new HashMap<>();
        map.put("revisitid", revisitid);
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0/PatientManage/Revisit/refusePrescribe", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, getFragmentContext(), new HttpListener() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    String s = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                    DataBean baseBean = new Gson().fromJson(s, DataBean.class);
                    if (baseBean.getOperate().equals("successed")) {
                        bean = new HistoryMessageOnlineBean.DataBean.ChatlistBean();
                        bean.setPosition("middle");
                        bean.setObjectName("imgtext:space");
                        bean.setCustomTipsContent("温馨提示：根据你目前的情况医生已拒绝为你开具用药建议，本次咨询服务结束。");
                        bean.setCustomTitleContent("");
                        timeStamp = System.currentTimeMillis();
                        bean.setSendTime(timeStamp);
                        int Minutes3 = (int) ((timeStamp - lasttimeStamp) / (1000 * 60));
                        if (Minutes3 < 3) {
                            bean.setIsShowTime("N");
                        } else {
                            bean.setIsShowTime("Y");
                            lasttimeStamp = timeStamp;
                        }
                        listmessage.add(bean);
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);
                        recyclerviewChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onStart(int what) {
            }
        });
    }

    /**
     * Only switches the placeholder views from the no-data state to the loading state and starts
     * the rotation. It sends no request.
     */
    private void startDowlading() {
        mainFrNoDataClickBase.setVisibility(View.GONE);
        loadingNodataShowBase.setVisibility(View.GONE);
        loadingTextShowBase.setVisibility(View.VISIBLE);
        loadingImgShowBase.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(getFragmentContext(), R.anim.loading_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        loadAnimation.setInterpolator(lin);
        if (loadAnimation != null) {
            loadingImgShowBase.startAnimation(loadAnimation);
        }
    }

    /**
     * Requests the page named by the current cursor. The spinner stops in getinitdata's onFinish,
     * whether the request succeeds or fails.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getinitdata();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 closes the host activity, and any other code is passed on to the
        // RongExtension plugins.
        if (requestCode == 102) {
            getActivity().finish();
        } else {
            rongextension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 100, a denied first permission shows a toast. All other results go to the
        // base implementation.
        if (requestCode == 100 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast(getResources().getString(R.string.rc_permission_grant_needed));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (editor != null) {
            // commit writes synchronously and removes every key in the "pmddata" file, not just
            // keys this fragment wrote. This happens each time the view is destroyed.
            editor.clear();
            editor.commit();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        // Layout resource handed to BaseFragment for inflation, in which the ButterKnife ids above
        // are looked up.
        return R.layout.fragmentnewchatonline;
    }

    private void settingkeyboard() {
        // The send action in the RongExtension input bar routes the typed text to sendtxt.
        rongextension.setExtensionClickListener((v, text) -> sendtxt(text));
    }

}
