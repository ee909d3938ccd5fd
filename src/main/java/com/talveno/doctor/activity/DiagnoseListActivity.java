/*
 * Lets a doctor choose which condition-description groups apply to a patient, add custom groups
 * and delete them. Every change is a JSON POST whose response is DES-decrypted and accepted only
 * when its "operate" field equals "successed". getHttpData fills datas, which MenuAdapter
 * displays, and tapping a row flips that entry's status between "current" and "", so the selection
 * lives in datas. The right title button collects the "current" group names into strings, and
 * saveMessage posts them for the patient, then posts an EventBus event and passes the activity to
 * remove. The add button opens a dialog whose text goes to addResult, and the swipe menu deletes
 * only unselected, non-system groups.
 */
package com.talveno.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.alibaba.fastjson.JSON;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MenuAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.GroupListModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnoseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows shown by the list. Each entry's status is "current" when selected and "" otherwise;
     * onClickRight, the row-click listener and the swipe-menu listener all call equals on it.
     */
    private List<GroupListModel> datas = new ArrayList<>();
    private MenuAdapter mMenuAdapter;
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Patient id from the launching intent's "id" extra. initView sets it, and saveMessage sends
     * it as "patientid".
     */
    private String id;
    /**
     * Group name from the intent's "name" extra, which getHttpData sends as the "groupname"
     * filter.
     */
    private String name;
    /**
     * Scratch list of selected group names. onClickRight clears and refills it just before
     * saveMessage sends it as "groupnames".
     */
    private List<String> strings = new ArrayList<>();
    private String type;

    /**
     * Dialog pieces built once in initMenu. dialog1 stays null until the first tap on the add
     * button, and result is the EditText inside the dialog layout, read by both the positive
     * button and addResult.
     */
    private AlertDialog.Builder build1;
    private AlertDialog dialog1;
    private EditText result;

    @Override
    protected int getContentView() {
        return R.layout.activity_diagnose_list;
    }

    /**
     * Sets the title text and shows the right button that leads to onClickRight, then builds the
     * add dialog that onClick later shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("病情描述");
        setRtTitle("保存");
        type = getIntent().getStringExtra("type");
        setRightBtnVisible(true);
        initMenu();
    }

    /**
     * Builds the add-group dialog but does not show it. The cancel button has no listener, so
     * tapping it only closes the dialog.
     */
    private void initMenu() {
        build1 = new AlertDialog.Builder(this);
        build1.setTitle("提示");
        View view = View.inflate(this, R.layout.edit_menu, null);
        result = view.findViewById(R.id.et_patient_name);
        build1.setView(view);
        build1.setNegativeButton("取消", null);
        build1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Android dismisses the dialog after either button click, so an empty entry just
                // shows a toast and sends nothing. Typed text stays in result the next time this
                // same dialog opens.
                if (TextUtils.isEmpty(result.getText())) {
                    CommentUtil.showSingleToast(DiagnoseListActivity.this, "输入为空");
                } else {
                    addResult();
                }
            }
        });
    }

    /**
     * Posts the typed text as a new group name. On success the server's "data" object is parsed
     * into a GroupListModel and appended to datas, so the new row appears at the end without
     * reloading the whole list.
     */
    private void addResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("groupname", result.getText());
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/addGroup", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(json, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    GroupListModel groupListModel = JSON.parseObject(data, GroupListModel.class);
                    // The new row starts unselected, and its status is non-null for the equals
                    // calls made by onClickRight and the click listeners.
                    groupListModel.status = "";
                    datas.add(groupListModel);
                    mMenuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });


    }

    /**
     * Rebuilds strings from scratch on every press, so only groups marked "current" at that moment
     * are sent; with nothing selected, an empty list is posted.
     */
    @Override
    protected void onClickRight() {
        super.onClickRight();
        strings.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).status.equals("current")) {
                strings.add(datas.get(i).groupname);
            }
        }
        saveMessage("");
    }

    /**
     * Sends the patient id and the selected group names. Only when the server reports "successed"
     * does it post the "up_data_diagnose" event and pass this activity to remove; on any other
     * outcome the screen stays open with its selection intact.
     */
    private void saveMessage(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", this.id);
        map.put("groupnames", strings);
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/saveGroupForAI", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(json, "operate");
                if (operate.equals("successed")) {
                    EventBus.getDefault().post(new EventBusUtil("up_data_diagnose"));
                    remove(DiagnoseListActivity.this);
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });


    }

    /**
     * Reads the "name" and "id" extras first, because getHttpData and saveMessage read those
     * fields. It then starts the group-list request and wires the recycler view, swipe menu,
     * adapter and add button.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");

        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", id);
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/getResearchInit", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

        getHttpData();

        mSwipeMenuRecyclerView = findViewById(R.id.recycler_view);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.setNestedScrollingEnabled(false);
        // 设置菜单创建器。
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听器。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter is built on datas. Every callback later edits datas in place with clear,
        // addAll, add or remove, never reassigns it, and then calls a notify method.
        mMenuAdapter = new MenuAdapter(datas, this);
        mMenuAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mMenuAdapter);
        findViewById(R.id.add).setOnClickListener(this);

    }

    /**
     * Loads the groups for name. On success it clears datas and adds the parsed "data" array,
     * replacing the whole list, so each entry's status then comes from the parsed JSON rather than
     * from earlier taps.
     */
    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        System.out.println("--name:" + name);
        map.put("groupname", name);
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/groupList", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(json, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    datas.clear();
                    datas.addAll(JSON.parseArray(data, GroupListModel.class));
                    mMenuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * The first tap creates and shows the dialog through build1.show(), which returns it. Later
     * taps reuse that same dialog1, so its EditText and its text persist between openings.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            if (dialog1 == null) {
                dialog1 = build1.show();
            } else {
                dialog1.show();
            }

        }
    }

    /**
     * Adds one right-side swipe item per row, in vertical orientation. Its width comes from the
     * item_height dimension, and its height is set to 0 with weight 1, so its size follows the
     * weight rather than a fixed pixel height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            rightMenu.setOrientation(OrientationHelper.VERTICAL);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(DiagnoseListActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setImage(R.mipmap.ic_action_delete)
                        .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(0).setWeight(1);
                // This is the only item added, so menu position 0 in menuItemClickListener always
                // means delete.
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }
        }
    };
    /**
     * RecyclerView的Item的Click。
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        // Ignores positions outside datas, then flips the tapped entry. A row at "" becomes
        // "current" on the first tap and "" again on the second; only that row is redrawn.
        @Override
        public void onItemClick(int position) {
            if (position < 0 || position >= datas.size()) {
                return;
            }
            if (datas.get(position).status.equals("current")) {
                datas.get(position).status = "";
            } else {
                datas.get(position).status = "current";
            }
            mMenuAdapter.notifyItemChanged(position);
        }
    };
    /**
     * 菜单Item的Click点击事件。
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        // Closes the swipe menu before acting. A group can be deleted only if its groupid parses
        // to a number greater than 9, so "12" passes while "3" gets a toast. A group whose status
        // is "current" is also refused with a toast.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition(); // 被点击的菜单项在菜单中的位置。
            if (menuPosition == 0) {
                if (Integer.parseInt(datas.get(position).groupid) > 9) {
                    if ("current".equals(datas.get(position).status)) {
                        CommentUtil.showSingleToast(DiagnoseListActivity.this, "不能删除被选中的病情描述");
                    } else {
                        // The item is captured before the asynchronous request, so the callback
                        // removes that object rather than an index. The position could point at a
                        // different row by the time the response arrives.
                        final GroupListModel item = datas.get(position);
                        Map<String, Object> map = new HashMap<>();
                        map.put("utoken", SPUtils.getString(DiagnoseListActivity.this, "utoken"));
                        map.put("groupid", datas.get(position).groupid);
                        String mapToJson = JsonUtils.mapToJson(map);
                        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/deleteGroup", mapToJson, RequestMethod.POST.toString());
                        HttpUtils.request(requestObject, DiagnoseListActivity.this, new HttpListener() {
                            @Override
                            public void onStart(int what) {

                            }

                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                String json = null;
                                try {
                                    json = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String operate = JsonUtils.getSinglePara(json, "operate");
                                if (operate.equals("successed")) {
                                    datas.remove(item);
                                    mMenuAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

                            }

                            @Override
                            public void onFinish(int what) {

                            }
                        });

                    }
                } else {
                    CommentUtil.showSingleToast(DiagnoseListActivity.this, "系统病情描述不能删除");
                }

            }
        }
    };
}
