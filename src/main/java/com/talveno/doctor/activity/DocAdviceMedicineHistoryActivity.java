/*
 * Shows one patient's medicine records for one brand and lets each record be swiped away.
 * initHttpData fetches the records using the "patientid" and "brandId" intent extras. A delete
 * sends the record's mid to deleteMedicine, which leaves dataList alone and calls initHttpData
 * again, so the rows after a delete come from a fresh fetch. Each response reaching onSucceed ends
 * in initSwipeMenuRecyclerview, which rebuilds the recycler wiring over dataList. Every call to
 * finish closes with the ac_no and ac_down transitions.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.DocAdviceMedicineAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.MedicineHsitoryModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocAdviceMedicineHistoryActivity extends BaseActivity {


    /**
     * Views filled in by the matching view-binding class; they are null until that binding has
     * run.
     */
    @BindView(R.id.doc_advice_medicine_history_rcy)
    SwipeMenuRecyclerView docAdviceMedicineHistoryRcy;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Patient and brand identifiers from the launching intent, sent as the filters of the record
     * request.
     */
    private String patientid;
    private String brandId;
    /**
     * Records shown in the list. Each successful load clears and refills it before a new adapter
     * is built on it.
     */
    private List<MedicineHsitoryModel> dataList = new ArrayList<>();
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @Override
    protected int getContentView() {
        return R.layout.activity_doc_advice_medicine_history;
    }

    /**
     * Reads both intent extras before initHttpData, which sends them.
     */
    @Override
    protected void initView() {
        goneTitle(true);
        Intent intent = getIntent();
        patientid = intent.getStringExtra("patientid");
        brandId = intent.getStringExtra("brandId");
        initHttpData();
    }

    private void initHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", patientid);
        map.put("brandId", brandId);
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/recordMedicine", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            // The header text is set only when "brand" is non-empty; otherwise it keeps its layout
            // text. dataList stays empty when "list" is empty or the literal "[]", and otherwise
            // holds the parsed MedicineHsitoryModel entries.
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    //-------------------------获取药品名称--------------------------------
                    String brand = JsonUtils.getSinglePara(data, "brand");
                    if (!TextUtils.isEmpty(brand)) {
                        tvMedicineName.setText(brand + " 记录");
                    }
                    String list = JsonUtils.getSinglePara(data, "list");
                    dataList.clear();
                    if (!TextUtils.isEmpty(list)) {
                        if (!CommentUtil.isEquals(list, "[]")) {
                            List<MedicineHsitoryModel> tempList = JSONObject.parseArray(list, MedicineHsitoryModel.class);
                            dataList.clear();
                            dataList.addAll(tempList);
                        }
                    }

                }
                // Runs for every response reaching onSucceed, even when operate is not
                // "successed". In that case the new adapter shows the previous dataList, which was
                // not cleared.
                initSwipeMenuRecyclerview();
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
     * 删除历史药品
     *
     * @param mid
     */
    private void deleteMedicine(String mid) {
        // On "successed" with an empty "errormsg", the whole list is reloaded through
        // initHttpData. A non-empty errormsg is shown as a toast, and the list is left as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("mid", mid);
        String mapToJson = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0/PatientManage/DoctorAdvice/deleteMedicineRecord", mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                if (operate.equals("successed")) {
                    String errormsg = JsonUtils.getSinglePara(result, "errormsg");
                    if (TextUtils.isEmpty(errormsg)) {
                        initHttpData();
                    } else {
                        showToast(errormsg);
                    }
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
     * Adds one right-side delete item whose width and height both come from the my50dp dimension,
     * laid out horizontally. It is the only item, so menu position 0 is delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.my50dp);
            int height = getResources().getDimensionPixelSize(R.dimen.my50dp);
            rightMenu.setOrientation(OrientationHelper.HORIZONTAL);
            // 菜单的背景颜色。
            SwipeMenuItem deleteItem = new SwipeMenuItem(DocAdviceMedicineHistoryActivity.this)
                    .setBackgroundColor(Color.parseColor("#16F5A623")) // 使用背景。
                    .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                    .setTextColor(Color.parseColor("#F5A623"))
                    .setTextSize(18)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * Closes the menu, then asks the server to delete the record at the swiped adapter position by
     * its mid. The row stays on screen until the reload after a successful delete replaces the
     * list.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition(); // 被点击的菜单项在菜单中的位置。
            //点击删除时
            if (menuPosition == 0) {
                deleteMedicine(dataList.get(adapterPosition).mid);
            }

        }
    };

    /**
     * Sets the layout manager, animator, swipe creator and menu listener, then binds a new
     * DocAdviceMedicineAdapter over dataList. Because this runs after each load, all of it is
     * reapplied and the previous adapter is replaced every time.
     */
    private void initSwipeMenuRecyclerview() {
        //初始化并设置
        docAdviceMedicineHistoryRcy.setLayoutManager(new LinearLayoutManager(this));
        docAdviceMedicineHistoryRcy.setHasFixedSize(true);
        docAdviceMedicineHistoryRcy.setItemAnimator(new DefaultItemAnimator());
        // 设置菜单创建器。
        docAdviceMedicineHistoryRcy.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听器。
        docAdviceMedicineHistoryRcy.setSwipeMenuItemClickListener(menuItemClickListener);
        final DocAdviceMedicineAdapter menuAdapter = new DocAdviceMedicineAdapter(dataList, this);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        docAdviceMedicineHistoryRcy.setAdapter(menuAdapter);
    }

    /**
     * RecyclerView的Item的Click。
     */
    private OnDocAdviceItemClickListener onItemClickListener = new OnDocAdviceItemClickListener() {
        @Override
        public void onClickMenu(View v, int position) {


        }

        @Override
        public void onItemClick(int position) {
        }

    };

    /**
     * Close icon, reached through the binding's debouncing listener; it passes this activity to
     * remove.
     */
    @OnClick(R.id.img_close)
    public void onViewClicked() {
        remove(this);

    }

    /**
     * 关闭
     */
    @Override
    public void finish() {
        // The transition is set right after super.finish, so the screen underneath enters with
        // ac_no and this one leaves with ac_down, whichever path called finish.
        super.finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }
}
