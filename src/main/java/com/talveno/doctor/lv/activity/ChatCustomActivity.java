package com.talveno.doctor.lv.activity;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.lv.fragment.ChatOnlineFragment;

/**
 * 在线复诊聊天: 标题栏和聊天内容都在 ChatOnlineFragment 里
 */
public class ChatCustomActivity extends BaseActivity {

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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_custom_content, new ChatOnlineFragment(revisitid, title, rongyunkey))
                .commit();
    }
}
