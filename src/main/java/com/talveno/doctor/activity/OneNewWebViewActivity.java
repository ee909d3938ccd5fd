/*
 * Opens a page in a WebView using the url and title extras of the launching intent. When the
 * intent marks a push launch (ispush equal to 1), the pushjson payload is parsed into an
 * ActiveMessage. The stored message with the same message key is then flagged as read before the
 * page loads.
 */
package com.talveno.doctor.activity;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.greendao.ActiveMessageDao;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.utils.WebViewUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;
import com.tencent.smtt.sdk.WebView;

public class OneNewWebViewActivity extends BaseActivity {


    @BindView(R.id.ac_web_new)
    WebView oneWebvew;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // An absent ispush extra reads as 0, so ordinary launches skip the database step.
        int ispush = intent.getIntExtra("ispush", 0);
        if (ispush == 1) {
            // opened from a push: mark the stored message as read
            String pushjson = intent.getStringExtra("pushjson");
            ActiveMessage activeMessage = JSONObject.parseObject(pushjson, ActiveMessage.class);
            ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
            // unique() expects at most one stored row with this message key. When no row matches
            // it returns null, and no update is made.
            ActiveMessage unique = activeMessageDao.queryBuilder().where(ActiveMessageDao.Properties.Messagekey.eq(activeMessage.getMessagekey())).unique();
            if (unique != null) {
                unique.setReaded("1");
                activeMessageDao.update(unique);
            }

        }
        setTitle(title);

        WebViewUtils.getWebViewPage(oneWebvew,url,false,null,null);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_one_web_view_new;
    }
}
