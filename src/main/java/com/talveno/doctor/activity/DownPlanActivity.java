/*
 * Shows and edits one of two booking schedules, picked by the intent's "key" extra: phone booking
 * for "0", in-person booking for any other value. initView reads the mode and wires the list, rows
 * and switch, and onCreate then picks titles, visible rows and the list, save and delete endpoints
 * before the first load. Every request posts the stored utoken as JSON, DES-decrypts the reply and
 * acts only when "operate" is "successed". The rule list, price, address and on/off switch are
 * refilled from the server by getHttpData, which runs again after deletes, status changes and "7"
 * events. Price and address are read from and written to the SelectTwoTextModel instance between
 * loads and saved with sendMessage.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MyPlanAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.MyPlanModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.SelectTwoTextModel;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线下预约排班
 * 电话预约排班
 */
public class DownPlanActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_down_plan_setting)
    LinearLayout llSettigLayout;
    /**
     * Divider under the settings row; onCreate shows it only in in-person mode.
     */
    @BindView(R.id.line_below_setting)
    View lineBelowSetting;
    @BindView(R.id.switch_is_stop_downplan)
    UISwitchButton mUiSwitchButton;
    @BindView(R.id.tv_downplan_setting_title)
    TextView mSettingTitle;
    /**
     * Block that loadAnim slides in or out; it only becomes VISIBLE or GONE when the animation
     * ends.
     */
    @BindView(R.id.ll_surround_layout)
    LinearLayout mSurroundLayout;
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Taken from getInstance() in initView; getHttpData writes the server price into it with
     * setMoney and the address with setTime, and sendMessage reads the price back out to save it.
     */
    private SelectTwoTextModel instance;
    /**
     * Mode from the launching intent: "0" means phone booking, anything else in-person booking. It
     * decides the endpoints, the request fields, the adapter flag and which rows are shown.
     */
    private String key;
    /**
     * Backing list given to the adapter once in initView; reloads clear and refill this same list
     * so the adapter keeps its reference.
     */
    private List<MyPlanModel> datas = new ArrayList<MyPlanModel>();
    private MyPlanAdapter adapter;
    private LinearLayout address;
    private TextView lastad;
    private TextView workMoney;
    /**
     * Full in-person address. The label may show a shortened copy, but this full value is what
     * gets sent to the server and passed to the editor.
     */
    private String addressStr;
    /**
     * List, save and delete endpoints for the current mode, all assigned in onCreate before
     * getHttpData first runs.
     */
    private String url;
    private String addUrl;
    private String deleteUrl;
    /**
     * Last switch state read from the server for each mode; only "Y" counts as on.
     */
    private String userappoint;
    private String uservisit;

    @Override
    protected int getContentView() {
        return R.layout.activity_down_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs key and address to be set already, which initView does; dereferencing either
        // before that would throw.
        if (key.equals("0")) {
            setTitle("电话预约排班");
            mSettingTitle.setText("是否开启电话预约排班");
            url = "https://service.example/Doctor_API_2_0//Home/AppointCall/ruleList";
            addUrl = "https://service.example/Doctor_API_2_0//Home/AppointCall/saveSetInfo";
            deleteUrl = "https://service.example/Doctor_API_2_0//Home/AppointCall/deleteRule";
            // Phone bookings have no address, so the address row and its divider are hidden.
            lineBelowSetting.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
        } else {
            //key为0时为电话排班，否则是线下排班
            TextView changeText = findView(R.id.add_work_change_text);
            ImageView changeImg = findView(R.id.add_work_change_img);
            changeText.setText("添加线下预约时段");
            setTitle("线下咨询排班");
            mSettingTitle.setText("是否开启线下预约排班");
            lineBelowSetting.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
            url = "https://service.example/Doctor_API_2_0//Home/Visit/ruleList";
            addUrl = "https://service.example/Doctor_API_2_0//Home/Visit/saveSetInfo";
            deleteUrl = "https://service.example/Doctor_API_2_0//Home/Visit/deleteRule";
        }
        // First load; it fills the list, price, switch and, in in-person mode, the address.
        getHttpData();
    }

    /**
     * Reloads the screen from the list endpoint. Only a "successed" reply changes anything, and
     * failures and other replies leave the current values on screen.
     */
    private void getHttpData() {
        // 获取列表
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(params);
        RequestObject object = new RequestObject(url, json, RequestMethod.POST.toString());
        HttpUtils.request(object, DownPlanActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String Json = null;
                // A decryption error is only printed and leaves Json null, so the result check
                // below has nothing to parse.
                try {
                    Json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String oper = JsonUtils.getSinglePara(Json, "operate");
                if (oper.equals("successed")) {
                    String data = JsonUtils.getSinglePara(Json, "data");
                    String rules = JsonUtils.getSinglePara(data, "rules");
                    // Clearing and refilling keeps the same list object the adapter holds, so
                    // notifyDataSetChanged is enough to redraw.
                    datas.clear();
                    datas.addAll(JSONObject.parseArray(rules, MyPlanModel.class));
                    adapter.notifyDataSetChanged();
                    if (key.equals("0")) {
                        instance.setMoney(JsonUtils.getSinglePara(data, "callprice"));
                        // The server price gets a per-visit suffix; "50" is shown as "50元/次".
                        workMoney.setText(instance.getMoney() + "元/次");
                        userappoint = JsonUtils.getSinglePara(data, "userappoint");
                        // Only the exact string "Y" turns the switch on, and any other value turns
                        // it off. The same rule is used for uservisit below.
                        if (userappoint.equals("Y")) {
                            mUiSwitchButton.setChecked(true);
                        } else {
                            mUiSwitchButton.setChecked(false);
                        }
                    } else {
                        instance.setMoney(JsonUtils.getSinglePara(data, "visitprice"));
                        workMoney.setText(instance.getMoney() + "元/次");
                        addressStr = JsonUtils.getSinglePara(data, "visitadress");
                        uservisit = JsonUtils.getSinglePara(data, "uservisit");
                        if (uservisit.equals("Y")) {
                            mUiSwitchButton.setChecked(true);
                        } else {
                            mUiSwitchButton.setChecked(false);
                        }
                        // Addresses over 12 characters are cut to their first 11 plus "...". A
                        // 15-character address shows 11 characters and the dots, while one of
                        // exactly 12 is shown in full.
                        if (addressStr.length() > 12) {
                            lastad.setText(addressStr.substring(0, 11) + "...");
                        } else {
                            lastad.setText(addressStr);
                        }
                        // The full address, not the shortened label, is kept in the model.
                        instance.setTime(addressStr);
                    }
                }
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
     * 监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // An existing rule is opened with the mode, the row's ruleid and the whole MyPlanModel
            // as a serializable "model" extra. The add button instead sends ruleid "0" and no
            // model.
            Intent intent = new Intent(DownPlanActivity.this, NewWorkActivity.class);
            intent.putExtra("key", key);
            intent.putExtra("ruleid", datas.get(position).ruleid);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", datas.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one vertical right-side menu holding a single delete item, as wide as
            // the item_height dimension, with height 0 and weight 1 for its size.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);
            SwipeMenuItem deleteItem = new SwipeMenuItem(DownPlanActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(0)
                    .setWeight(1);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before the delete request. The row only disappears after the
            // server confirms and the list is loaded again.
            menuBridge.closeMenu();
            //删除
            deleteDatas(adapterPosition);
        }
    };

    @Override
    protected void initView() {
        // Must run before onCreate's mode branch, which reads key, adapter and address. Any key
        // other than "0" passes true to the adapter.
        instance = SelectTwoTextModel.getInstance();
        key = getIntent().getStringExtra("key");
        mSwipeMenuRecyclerView = findViewById(R.id.recycler_view_down);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        if (key.equals("0")) {
            adapter = new MyPlanAdapter(datas, DownPlanActivity.this, false);
        } else {
            adapter = new MyPlanAdapter(datas, DownPlanActivity.this, true);
        }
        adapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(adapter);
        // Address and price rows open editors via onClick, and their labels are also written later
        // by the network callbacks.
        address = findViewById(R.id.add_work_address);
        address.setOnClickListener(this);
        lastad = findViewById(R.id.add_work_address_last);
        findViewById(R.id.add_work_money).setOnClickListener(this);
        workMoney = findViewById(R.id.add_work_money_last);
        findViewById(R.id.add_work_times).setOnClickListener(this);
        // Changes to the switch go to onCheckedChanged, which animates the block and sends the new
        // status.
        mUiSwitchButton.setOnCheckedChangeListener(this);
    }

    /**
     * The ruleid is read from datas at the adapter position before the request, so the position
     * must still index the current list. On success the whole list is fetched again rather than
     * removing the row locally.
     */
    private void deleteDatas(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("ruleid", datas.get(position).ruleid);
        String json = JsonUtils.mapToJson(params);
        RequestObject mRequestObject = new RequestObject(deleteUrl, json, RequestMethod.POST.toString());
        HttpUtils.request(mRequestObject, DownPlanActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String Json = null;
                try {
                    Json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String oper = JsonUtils.getSinglePara(Json, "operate");
                if (oper.equals("successed")) {
                    getHttpData();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The address editor runs EditActivity in mode "4" with the current full address. Its
        // result comes back as an "adr@..." event handled by onEventDownPlan.
        if (id == R.id.add_work_address) {
            //修改地址
            Intent intents = new Intent(DownPlanActivity.this, EditActivity.class);
            intents.putExtra("key", "4");
            intents.putExtra("str", addressStr);
            startActivity(intents);
        } else if (id == R.id.add_work_money) {
            // The price picker gets this screen's mode so it can tell phone prices from in-person
            // prices.
            Intent intent = new Intent(this, SelectMoneyActivity.class);
            intent.putExtra("key", key);
            startActivity(intent);
        } else if (id == R.id.add_work_times) {
            Intent intent1 = new Intent(DownPlanActivity.this, NewWorkActivity.class);
            intent1.putExtra("key", key);
            // ruleid "0" with no model marks a new rule for NewWorkActivity, as opposed to the
            // row-click path.
            intent1.putExtra("ruleid", "0");
            startActivity(intent1);
        }
    }

    /**
     * Runs on the main thread. Message "6" saves the current price and address and "7" reloads the
     * list. Separately from the message, an object whose text starts with "adr" before the first
     * "@" replaces the address, updates the label and saves.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDownPlan(EventBusUtil event) {
        String msg = event.getMsg();
        switch (msg) {
            case "6":
                sendMessage();
                break;
            case "7":
                getHttpData();
                break;
        }
        // A split limit of 2 keeps any later "@" inside the address: "adr@Room 2@B" gives "adr"
        // and "Room 2@B". Text without "@" gives one piece and is ignored unless that piece is
        // "adr".
        String[] strings = event.getObj().toString().split("@", 2);
        if (strings[0].equals("adr")) {
            addressStr = strings[1];
            if (addressStr.length() > 12) {
                lastad.setText(addressStr.substring(0, 11) + "...");
            } else {
                lastad.setText(addressStr);
            }
            sendMessage();
        }
    }

    /**
     * Saves the current mode's settings to addUrl with the price taken from the model. On success
     * it refreshes the price label and stores the address back in the model.
     */
    private void sendMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        if (key.equals("0")) {
            // Phone mode always sends calltime "0" with the price. In-person mode sends the full
            // address and the price.
            params.put("calltime", "0");
            params.put("callprice", instance.getMoney());
        } else {
            params.put("visitadress", addressStr);
            params.put("visitprice", instance.getMoney());
        }
        String json_send = JsonUtils.mapToJson(params);
        RequestObject mRequestObject = new RequestObject(addUrl, json_send, RequestMethod.POST.toString());
        HttpUtils.request(mRequestObject, DownPlanActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String Json = null;
                try {
                    Json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String oper = JsonUtils.getSinglePara(Json, "operate");
                if (oper.equals("successed")) {
                    // An empty price clears the label instead of showing a bare "元/次".
                    if (instance.getMoney().equals("")) {
                        workMoney.setText("");
                    } else {
                        workMoney.setText(instance.getMoney() + "元/次");
                    }
                    // An empty or null address is not written back, so the model keeps its
                    // previous value.
                    if (!TextUtils.isEmpty(addressStr)) {
                        instance.setTime(addressStr);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the booking switch is handled. Turning it on shows the block and sends "Y", and
        // turning it off hides the block and sends "N".
        if (buttonView.getId() == R.id.switch_is_stop_downplan) {
            if (isChecked) {
                loadAnim(true);
                sendStatus("Y");
            } else {
                loadAnim(false);
                sendStatus("N");
            }
        }
    }

    /**
     * 开启或关闭动画
     * 如果true为开启
     */
    private void loadAnim(final boolean isStart) {
        // down_show is used for showing and up_hide for hiding. The final visibility is set only
        // in onAnimationEnd, so the block stays visible while up_hide plays.
        Animation animation = AnimationUtils.loadAnimation(this, isStart ? R.anim.down_show : R.anim.up_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isStart) {
                    mSurroundLayout.setVisibility(View.VISIBLE);
                } else {
                    mSurroundLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mSurroundLayout.startAnimation(animation);
    }

    /**
     * 请求服务器，更新有无接受预约的状态
     */
    private void sendStatus(String p) {
        // The local url hides the field, so the list endpoint used by getHttpData keeps its value.
        // This request goes through HttpUtilsNoWait rather than HttpUtils.
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        String url;
        if (CommentUtil.isEquals(key, "0")) {
            // The flag name follows the mode: userappoint for phone booking, uservisit for
            // in-person booking.
            params.put("userappoint", p);
            url = "https://service.example/Doctor_API_2_0/Home/AppointCall/saveUserAppoint";
        } else {
            params.put("uservisit", p);
            url = "https://service.example/Doctor_API_2_0/Home/Visit/saveUserVisit";
        }
        String json = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject(url, json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, DownPlanActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String Json = null;
                try {
                    Json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String oper = JsonUtils.getSinglePara(Json, "operate");
                // A successful status change reloads everything, which reapplies the server's own
                // switch value.
                if (oper.equals("successed")) {
                    getHttpData();
                }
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
