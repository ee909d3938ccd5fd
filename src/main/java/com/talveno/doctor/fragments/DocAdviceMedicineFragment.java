/*
 * Shows one patient's prescribed medicines in a swipeable list and lets the doctor add, edit, stop
 * or delete them. Each request posts the stored user token and the patient id as JSON,
 * DES-decrypts the reply and acts only when its "operate" field is "successed". initHttpData
 * refills the shared datas list that the adapter draws from, and every menu and row click reads
 * the tapped row from that same list by position. The list is reloaded on every resume, after a
 * delete succeeds, and when an "addMedicineSuccess" event arrives. initView must run first,
 * because it reads the patient id, registers for events and creates the adapter that the load
 * callback refreshes.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.AddMedicineActivity;
import com.talveno.doctor.activity.DocAdviceMedicineHistoryActivity;
import com.talveno.doctor.activity.StopActivity;
import com.talveno.doctor.adapter.docAdviceAdapter.DocAdvMedicineAdapter;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.DocMedicineModel;
import com.talveno.doctor.ui.view.MyScrollview;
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
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocAdviceMedicineFragment extends BaseFragment {
    @BindView(R.id.doc_advice_medicine_rc)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;

    @BindView(R.id.add_medicine)
    ImageView addMedicine;

    @BindView(R.id.myscrollview)
    MyScrollview myScrollview;
    @BindView(R.id.ll_no_medicine)
    LinearLayout llNoMedicine;
    @BindView(R.id.tv_medicine_base_on)
    TextView tvMedicineBaseOn;
    private DocAdvMedicineAdapter adapter;
    /**
     * This is the same list instance given to the adapter in initSwipeMenuRecyclerview, so it is
     * refilled in place rather than replaced; click positions index straight into it.
     */
    private List<DocMedicineModel> datas = new ArrayList<>();
    /**
     * Read from the fragment arguments in initView, sent with every request and passed on to each
     * activity this fragment opens.
     */
    private String patientid;


    /**
     * Posts the token, patient id and brand id to the delete endpoint; on success with an empty
     * errormsg it reloads the list so the removed row disappears, otherwise it shows errormsg as a
     * toast.
     */
    private void deleteMedicine(String patientid, String brandid) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        map.put("patientid",patientid);
        map.put("brandid",brandid);
        String json = JsonUtils.mapToJson(map);
        RequestObject objRequest = new RequestObject("https://api.clinic.example/Doctor_API_2_0/PatientManage/DoctorAdvice/deleteMedicine", json, RequestMethod.POST.toString());
        HttpUtils.request(objRequest, getFragmentContext(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String orgjson = null;
                try {
                    // The body is encrypted, so it is decrypted before any field is read; if
                    // decryption throws, the trace is printed and orgjson stays null.
                    orgjson = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The exact string "successed" is required; any other value leaves the list
                // unchanged and shows no message.
                if (JsonUtils.getSinglePara(orgjson, "operate").equals("successed")) {
                    String result = JsonUtils.getSinglePara(orgjson, "errormsg");
                    if (TextUtils.isEmpty(result)) {
                        initHttpData();
                    } else {
                        showToast(result);
                    }
                }

            }

            @Override
            public void onFailed(int what, String message, Object e, Exception e1, int i, long l) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void initView() {
        // Registering here is matched by the unregister in onDestroy, and it is what lets
        // onEventDocAdviceMedicine receive reload requests.
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments bundle holding "patientid"; without a
        // bundle this call throws.
        patientid = getArguments().getString("patientid");
        // The load callback calls adapter.notifyDataSetChanged, so the adapter has to exist before
        // any load completes.
        initSwipeMenuRecyclerview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made in the add, edit and stop screens once
        // they close.
        initHttpData();

    }

    /**
     * Fetches the medicine advice and sets three view states: no data hides the scroll view and
     * shows the empty placeholder; data with an empty list shows the scroll view and the
     * placeholder but hides the list; data with entries hides the placeholder and fills the list.
     * The "reason" line is shown only when it is non-empty.
     */
    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        map.put("patientid", patientid);
        String json = JsonUtils.mapToJson(map);
        RequestObject objRequest = new RequestObject("https://api.clinic.example/Doctor_API_2_0//PatientManage/DoctorAdvice/medicineNew", json, RequestMethod.POST.toString());
        HttpUtils.request(objRequest, getFragmentContext(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String orgjson = null;
                try {
                    orgjson = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(orgjson, "operate").equals("successed")) {

                    String data = JsonUtils.getSinglePara(orgjson, "data");
                    // An empty string and a literal "[]" both count as no data. For example, data
                    // {"reason":"","list":"[]"} passes this check, then hides the reason line and
                    // takes the empty-list branch below.
                    if (!TextUtils.isEmpty(data) && !CommentUtil.isEquals(data, "[]")) {
                        myScrollview.setVisibility(View.VISIBLE);
                        String reason = JsonUtils.getSinglePara(data, "reason");
                        if (!TextUtils.isEmpty(reason)) {
                            tvMedicineBaseOn.setVisibility(View.VISIBLE);
                            tvMedicineBaseOn.setText(reason);
                        } else {
                            tvMedicineBaseOn.setText("");
                            tvMedicineBaseOn.setVisibility(View.GONE);
                        }
                        String medicineList = JsonUtils.getSinglePara(data, "list");
                        if (!TextUtils.isEmpty(medicineList) && !medicineList.equals("[]")) {
                            llNoMedicine.setVisibility(View.GONE);
                            mSwipeMenuRecyclerView.setVisibility(View.VISIBLE);
                            // fastjson maps each element of the "list" array onto a
                            // DocMedicineModel.
                            List<DocMedicineModel> medicinelists = JSONObject.parseArray(medicineList, DocMedicineModel.class);
                            // Clearing and then adding keeps the adapter's list reference valid
                            // while swapping its contents.
                            datas.clear();
                            datas.addAll(medicinelists);
                            adapter.notifyDataSetChanged();
                        } else {
                            // This branch hides the list instead of clearing datas, so the rows
                            // from the previous load stay in memory.
                            llNoMedicine.setVisibility(View.VISIBLE);
                            mSwipeMenuRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        myScrollview.setVisibility(View.GONE);
                        llNoMedicine.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailed(int what, String message, Object e, Exception e1, int i, long l) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Builds the same three right-hand items for every row, whatever its position, each 75dp
     * square from the my75dp dimension. Their order sets the item indexes that
     * menuItemClickListener checks: 0 opens the edit screen, 1 stops the medicine, 2 deletes it.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.my75dp);
            int height = getResources().getDimensionPixelSize(R.dimen.my75dp);

            // Horizontal orientation places the three items side by side at the end of the swiped
            // row.
            rightMenu.setOrientation(LinearLayout.HORIZONTAL);
            // 右侧添加一个修改Menu。

            rightMenu.addMenuItem(new SwipeMenuItem(getFragmentContext())
                    .setBackgroundColor(Color.parseColor("#3817C11B")).setText("修改")
                    .setTextColor(Color.parseColor("#17C11B")).setTextSize(18) // 文字大小。
                    .setWidth(width).setHeight(height));
            // Second item, index 1, which the click listener treats as the stop action.
            rightMenu.addMenuItem(new SwipeMenuItem(getFragmentContext())
                    .setBackgroundColor(Color.parseColor("#38F5A623")).setText("停药")
                    .setTextColor(Color.parseColor("#F5A623")).setTextSize(18) // 文字大小。
                    .setWidth(width).setHeight(height));

            //右侧添加一个删除Menu
            rightMenu.addMenuItem(new SwipeMenuItem(getFragmentContext())
                    .setBackgroundColor(Color.parseColor("#38EB6877")).setText("删除")
                    .setTextColor(Color.parseColor("#EB6877")).setTextSize(18) // 文字大小。
                    .setWidth(width) // 宽度。
                    .setHeight(height));

        }
    };
    /**
     * menuBridge.getPosition() is the index of the tapped menu item, while position is the row
     * index into datas. The menu is closed before the action so it does not stay open behind the
     * screen that opens.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // Index 0 opens AddMedicineActivity in modify mode, identifying the medicine by the
            // row's mid.
            if (menuBridge.getPosition() == 0) {
                Intent intent = new Intent(getFragmentContext(), AddMedicineActivity.class);
                intent.putExtra("patientid", patientid);
                intent.putExtra("is_modify_medicine", true);
                intent.putExtra("medicine_mid", datas.get(position).mid);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
            } else if (menuBridge.getPosition() == 1) {//停药
                // An isstop of "0" means the medicine is still active, so StopActivity opens with
                // the row's mid; any other value only shows a toast that this brand is already
                // stopped.
                if (CommentUtil.isEquals("0", datas.get(position).isstop)) {
                    startActivity(new Intent(getFragmentContext(), StopActivity.class).putExtra("mid", datas.get(position).mid));
                } else {
                    showToast(datas.get(position).brand_name + "已经停用");
                }
            } else {
                // Any other index, which here is only the third item, deletes the row by its
                // brand_id.
                deleteMedicine(patientid, datas.get(position).brand_id);
            }
        }
    };


    /**
     * A row tap opens the dose history for that row's brand. The adapter's menu callback opens the
     * row's right menu in code, giving the same result as swiping.
     */
    private OnDocAdviceItemClickListener onItemClickListener = new OnDocAdviceItemClickListener() {
        @Override
        public void onItemClick(int position) {
            System.out.println("OnDocAdviceItemClickListener  onItemClick");
            Intent intent = new Intent(getFragmentContext(), DocAdviceMedicineHistoryActivity.class);
            intent.putExtra("patientid", patientid);
            intent.putExtra("brandId", datas.get(position).brand_id);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
        }

        @Override
        public void onClickMenu(View v, int position) {
            System.out.println("OnDocAdviceItemClickListener onClickMenu");
            mSwipeMenuRecyclerView.smoothOpenRightMenu(position);

        }
    };

    /**
     * Wires the list: a vertical layout manager, the three-item swipe menu with its click handler,
     * and an adapter that shares datas and forwards row taps to onItemClickListener.
     */
    private void initSwipeMenuRecyclerview() {
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new DocAdvMedicineAdapter(datas, getFragmentContext());
        adapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(adapter);
    }

    /**
     * The add button opens AddMedicineActivity with is_modify_medicine false and no mid, so the
     * screen creates a new entry rather than editing one.
     */
    @OnClick({R.id.add_medicine})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_medicine:
                Intent intent = new Intent(getActivity(), AddMedicineActivity.class);
                intent.putExtra("patientid", patientid);
                intent.putExtra("is_modify_medicine", false);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                break;
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_advice_medicine;
    }

    /**
     * Re-saves the row's brand id, date and quantity with isstop "1" through the save endpoint,
     * then reloads the list when "operate" is "successed".
     */
    private void stopMedicine(DocMedicineModel docMedicineModel) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        map.put("patientid", patientid);
        map.put("brandId", docMedicineModel.brand_id);
        map.put("brandDate", docMedicineModel.brand_date);
        map.put("brandNum", docMedicineModel.brand_num);
        map.put("isstop", "1");
        String json = JsonUtils.mapToJson(map);
        RequestObject objRequest = new RequestObject("https://api.clinic.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveMedicine", json, RequestMethod.POST.toString());
        HttpUtils.request(objRequest, getFragmentContext(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String orgjson = null;
                try {
                    orgjson = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(orgjson, "operate").equals("successed")) {
                    initHttpData();
                }

            }

            @Override
            public void onFailed(int what, String message, Object e, Exception e1, int i, long l) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * EventBus delivers this on the main thread; only "addMedicineSuccess" triggers a reload and
     * every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDocAdviceMedicine(EventBusUtil event) {
        switch (event.getMsg()) {
            case "addMedicineSuccess":
                initHttpData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView and stops events from reaching
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
