/*
 * Shows a list of messages that can be opened or deleted. A presenter created in initView loads
 * the data and reports back through the MessageView callbacks, which switch between the list and
 * an empty placeholder. The adapter is built on dataList, so every callback changes that list in
 * place instead of replacing it. A tap marks the message read and can open a web page. A swipe
 * reveals a delete button that hands the removal to the presenter, which then calls
 * deleteDataFinish.
 */
package com.talveno.doctor.mvp.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.OneNewWebViewActivity;
import com.talveno.doctor.adapter.ActiveMessageAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.mvp.presenter.MessagePresenter;
import com.talveno.doctor.mvp.presenter.MessagePresenterImpl;
import com.talveno.doctor.mvp.view.MessageView;
import com.talveno.doctor.ui.recyclerview.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView {

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.ll_no_message)
    LinearLayout ll_no_message;
    private MessagePresenter messagePresenter;
    /**
     * One list instance for the life of the activity: it is passed to the adapter in setAdapter,
     * then cleared, refilled and shrunk by the callbacks.
     */
    private List<ActiveMessage> dataList = new ArrayList<>();
    private ActiveMessageAdapter activeMessageAdapter;
    private NotificationManager notificationManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        // Kept so that tapping any message can cancel every notification this app has posted.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The presenter receives this activity as its view, and its results come back through the
        // MessageView methods below.
        messagePresenter = new MessagePresenterImpl(this);
        messagePresenter.loadData();
    }

    @Override
    public void getDataSuccess(List<ActiveMessage> messages) {
        ll_no_message.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        // Clearing and then adding keeps the same list object the adapter was built on, rather
        // than assigning a new one.
        dataList.clear();
        dataList.addAll(messages);
    }

    @Override
    public void getDataFailed() {
        // On failure the placeholder replaces the list. dataList is left as it was.
        ll_no_message.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(0, (int) CommentUtil.dpToPx(this, 1), 0, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // Both listeners are field initializers, which run at construction, so they are already
        // set when this method runs.
        recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        recyclerview.setSwipeMenuItemClickListener(menuItemClickListener);
        activeMessageAdapter = new ActiveMessageAdapter(dataList);
        recyclerview.setAdapter(activeMessageAdapter);

        activeMessageAdapter.setOnItemClickListener(new ActiveMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes dataList directly, so the adapter's rows must match dataList's
                // order.
                ActiveMessage data = dataList.get(position);
                notificationManager.cancelAll();
                messagePresenter.updateReadData(data);
                // The local flag is set to "1" straight after the presenter is asked to record the
                // read, so the row can be redrawn as read at once.
                data.setReaded("1");
                activeMessageAdapter.updateMessage(position);
                String pushtype = data.getPushtype();
                String openurl = data.getOpenurl();
                String title = data.getTitle();
                // A switch on a String throws NullPointerException when pushtype is null. Only
                // "push100" opens a page; any other type is only marked read.
                switch (pushtype) {
                    case "push100":
                        Intent intent100 = new Intent(MessageActivity.this, OneNewWebViewActivity.class);
                        // The "url" and "title" extras are what the web view activity receives.
                        intent100.putExtra("url", openurl);
                        intent100.putExtra("title", title);
                        startActivity(intent100);
                        break;
                }
            }
        });
    }

    @Override
    public void deleteDataFinish(int position, int count) {
        // Removing from dataList before notifyItemRemoved keeps the adapter's positions in step
        // with the list. Once the presenter reports a count of 0, the list is swapped for the
        // placeholder.
        dataList.remove(position);
        activeMessageAdapter.notifyItemRemoved(position);
        if (count == 0) {
            ll_no_message.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }

    //菜单点击监听
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before acting, so the row is no longer swiped open when it is
            // removed.
            menuBridge.closeMenu();
            // direction holds menuBridge.getPosition(). Index 0 is the only item, the delete
            // button added by swipeMenuCreator.
            int direction = menuBridge.getPosition();
            if (direction == 0) {
                ActiveMessage data = dataList.get(adapterPosition);
                // The message is reported as read first and then passed with its position to
                // deleteData, which later calls deleteDataFinish with that position.
                messagePresenter.updateReadData(dataList.get(adapterPosition));
                messagePresenter.deleteData(adapterPosition, data);
            }
        }
    };

    //创建滑动菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
            // The 60 dp button width is converted to pixels for this screen's density.
            int width = (int) CommentUtil.dpToPx(MessageActivity.this, 60);

            SwipeMenuItem imageItem = new SwipeMenuItem(MessageActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the right menu receives an item, so every row, whatever its view type i, shows
            // a single delete button when swiped, and the left menu stays empty.
            swipeRightMenu.addMenuItem(imageItem);
        }
    };
}
