/*
 * Hosts the online revisit chat screen. It reads the revisit id, the title and the conversation id
 * from the launching intent and places a ChatOnlineFragment built from them into the content
 * container. It then passes event-bus messages to that fragment on the main thread, choosing the
 * fragment method by the event's message string.
 */
package com.talveno.doctor.lv.activity;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.lv.fragment.ChatOnlineFragment;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Message;

/**
 * 在线复诊聊天: 标题栏和聊天内容都在 ChatOnlineFragment 里
 */
public class ChatCustomActivity extends BaseActivity {

    private ChatOnlineFragment chatOnlineFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_custom;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initView() {
        String revisitid = getIntent().getStringExtra("revisitid");
        String title = getIntent().getStringExtra("title");
        // 融云的会话id
        String rongyunkey = getIntent().getStringExtra("rongyunkey");
        // Kept in a field because onEventMain calls into this instance; that handler relies on
        // initView having set it.
        chatOnlineFragment = new ChatOnlineFragment(revisitid, title, rongyunkey);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_custom_content, chatOnlineFragment)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMain(EventBusUtil event) {
        // Dispatches on the event's message string; any other string is ignored. Each case casts
        // getObj to the type its event carries: a Message for an incoming chat and a String for
        // the prescription card. The close case uses no payload.
        switch (event.getMsg()) {
            case "chatmessageonline":
                // 患者发来的在线消息
                chatOnlineFragment.setmessage((Message) event.getObj());
                break;
            case "imgtext_close_online":
                chatOnlineFragment.setclosechat();
                break;
            case "showchdlast":
                // 处方签名后显示处方卡片
                chatOnlineFragment.showcfdlast((String) event.getObj());
                break;
        }
    }
}
