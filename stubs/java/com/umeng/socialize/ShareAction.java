// Stand-in for Umeng Share (com.umeng.socialize) ShareAction: plain share service; shows a board of targets and hands the web page to the system share sheet, no network.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        ListView list = new ListView(activity);
        list.setBackgroundColor(config.getBackgroundColor());
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(list);
        if (config.isTitleVisible()) {
            builder.setTitle("分享到");
        }
        AlertDialog board = builder.show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            board.dismiss();
            SHARE_MEDIA picked = displayList[position];
            if (boardListener != null) {
                boardListener.onclick(new SnsPlatform(picked), picked);
            } else {
                setPlatform(picked).share();
            }
        });
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) text.append(web.getTitle()).append('\n');
            if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
            text.append(web.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web == null ? null : web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            // Unlike Umeng Share, which posts through the chosen platform's own SDK, this stub
            // hands plain text to the system chooser titled with the platform's name, and onResult
            // below fires once the chooser opens, not when a share completes; onCancel is never
            // called.
            activity.startActivity(Intent.createChooser(send, platform == null ? null : platform.getShowWord()));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
