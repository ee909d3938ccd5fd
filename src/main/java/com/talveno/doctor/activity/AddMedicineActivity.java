/*
 * Lets the user add a medicine for the patient named in the intent, or change an existing one. The
 * user picks a name from a searchable list, a dose on a wheel picker and one or more intake times,
 * and the result is posted to the server. initView reads the intent: add mode wires the name
 * field's search and fetches the full brand list, while modify mode fetches the stored record by
 * mid and fills the fields, locking the name. medicineModelList and medicineAllList are filled in
 * the same order, so an index into the names finds the matching brandId. medicineShowList is the
 * filtered subset the dropdown shows. A successful save posts an EventBus event and closes the
 * screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.WheelOptions;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.docAdviceAdapter.MedicineSelectAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.BrandDate;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.ModifyMedicineModel;
import com.talveno.doctor.model.docAdviceModel.QueryMedicineModel;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 添加药品
 * */
public class AddMedicineActivity extends BaseActivity {

    @BindView(R.id.ll_option_parent)
    LinearLayout llOptionBase;
    @BindView(R.id.et_medicine_name)
    EditText etMedicineName;
    @BindView(R.id.before_sleep)
    TextView tvBeforeSleep;
    @BindView(R.id.after_breakfast)
    TextView tvAfterBreakfast;
    @BindView(R.id.after_lunch)
    TextView tvAfterLunch;
    @BindView(R.id.after_dinner)
    TextView tvAfterDinner;
    @BindView(R.id.if_necessary)
    TextView tvIfNecessary;
    @BindView(R.id.ll_choose_medicine)
    LinearLayout llChooseMedicine;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.img_close_inner)
    ImageView imgMedicineClose;
    @BindView(R.id.medicine_listview)
    ListView medicineListView;
    @BindView(R.id.include_layout)
    LinearLayout llMedicineLayout;

    /**
     * Placeholder row put into medicineShowList when a search matches nothing; item clicks on it
     * are refused.
     */
    private String noMedicine = "暂无此药物";
    /**
     * Dose labels for the wheel, filled in initWheelOptions; the wheel's selected index is mapped
     * back through this list when saving and when a stored record is loaded.
     */
    private ArrayList<String> medicineAmount = new ArrayList<>();
    private WheelOptions wheelOptions;
    /**
     * Parallel to medicineAllList: entry i here carries the brandId for name i there, which
     * saveMedicine relies on.
     */
    private List<QueryMedicineModel> medicineModelList = new ArrayList<>();
    private List<String> medicineAllList = new ArrayList<>();
    /**
     * Subset of medicineAllList matching the current search text; adapters are built on this list,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<String> medicineShowList = new ArrayList<>();
    private MedicineSelectAdapter medicineSelectAdapter;
    private String patientid;
    /**
     * Filled only by the response in initUpdateMedicineData and sent by saveMedicine in modify
     * mode; it stays null until that response arrives.
     */
    private String brandId;// 修改药品需要的
    private String mid;// 修改药品需要的

    private boolean isModifyMedicine = false;// 是否修改药品，默认是添加
    public static final String IS_MODIFY_MEDICINE = "is_modify_medicine";// 是否修改药品，默认是添加
    public static final String MEDICINE_MID = "medicine_mid";// 此mid不为brandId
    private String[] medicineDates = new String[]{"早饭后", "中饭后", "晚饭后", "睡前"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_medicine;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        Intent intent = getIntent();
        // Sent unchanged as patientid with every save request.
        patientid = intent.getStringExtra("patientid");
        isModifyMedicine = intent.getBooleanExtra(IS_MODIFY_MEDICINE, false);// 如果是修改药品 则不弹出 药物界面
        // The wheel is built before either branch because the modify-mode response moves its
        // current item.
        initWheelOptions();
        // Modify mode never calls initEdittext or fetches the brand list, so the name field gets
        // no search behaviour and saving uses the loaded brandId instead of the typed name.
        if (isModifyMedicine) {
            mid = intent.getStringExtra(MEDICINE_MID);
            initUpdateMedicineData();
        } else {
            initEdittext();
            initAddMedicineData();
        }
    }

    /**
     * Fills the dose labels in ascending order and shows them in a single non-cyclic wheel column
     * (the second and third option lists are null), starting on "1".
     */
    private void initWheelOptions() {
        medicineAmount.add("1/16");
        medicineAmount.add("1/8");
        medicineAmount.add("1/6");
        medicineAmount.add("1/4");
        medicineAmount.add("1/3");
        medicineAmount.add("1/2");
        medicineAmount.add("2/3");
        medicineAmount.add("3/4");
        medicineAmount.add("1");
        medicineAmount.add("1.25");
        medicineAmount.add("1.5");
        medicineAmount.add("1.75");
        medicineAmount.add("2");
        medicineAmount.add("2.25");
        medicineAmount.add("2.5");
        medicineAmount.add("2.75");
        medicineAmount.add("3");
        medicineAmount.add("3.25");
        medicineAmount.add("3.5");
        medicineAmount.add("3.75");
        medicineAmount.add("4");
        medicineAmount.add("4.5");
        medicineAmount.add("5");
        medicineAmount.add("5.5");
        medicineAmount.add("6");

        wheelOptions = new WheelOptions<>(llOptionBase);
        wheelOptions.setPicker(medicineAmount, null, null, false);
        wheelOptions.setCyclic(false);
        int currentItem;
        // "1" is in the list just built, so index 8 is chosen; the fallback to 0 matters only if
        // the labels change.
        if (medicineAmount.contains("1")) {
            currentItem = medicineAmount.indexOf("1");
        } else {
            currentItem = 0;
        }
        wheelOptions.setCurrentItems(currentItem, 0, 0);
    }

    /**
     * 添加药品时获取药品列表。
     */
    private void initAddMedicineData() {
        // Asks for brands with an empty keyword; narrowing by name is done afterwards on the
        // device in searchItem.
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("keyword", "");
        String mapToJson = JsonUtils.mapToJson(params);
        RequestObject appUpdateObj = new RequestObject("https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/queryMedicineBrand",
                mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(appUpdateObj, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String responseEnc = null;
                try {
                    // The body is decrypted with SafeUtils.DESdecrypt before any JSON is read; if
                    // that throws, the stack trace is printed and responseEnc stays null.
                    responseEnc = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("initMedicineData", responseEnc);
                String operate = JsonUtils.getSinglePara(responseEnc, "operate");
                // Only a reply whose operate field is "successed" is used; any other reply is
                // ignored without a message.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(responseEnc, "data");
                    // An empty JSON array leaves the earlier lists and the dropdown unchanged.
                    if (!(CommentUtil.isEquals(data, "[]"))) {
                        medicineModelList.clear();
                        List<QueryMedicineModel> modelList = JSONObject.parseArray(data, QueryMedicineModel.class);
                        medicineModelList.addAll(modelList);
                        medicineAllList.clear();
                        // Names are appended in model order, keeping the index link that
                        // saveMedicine uses to find the brandId.
                        for (QueryMedicineModel m : medicineModelList) {
                            medicineAllList.add(m.brandName);
                        }
                        medicineShowList.clear();
                        medicineShowList.addAll(medicineAllList);
                        // initListView creates the adapter and the item click handler, so picking
                        // from the dropdown works only after this response.
                        initListView();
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

    /*EditText相关设置*/
    private void initEdittext() {
        // Tapping the field reopens the dropdown after it was hidden by the inner close button or
        // by a selection.
        etMedicineName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llMedicineLayout.getVisibility() == View.GONE) {
                    llMedicineLayout.setVisibility(View.VISIBLE);
                }
                etMedicineName.requestFocus();
            }
        });
        etMedicineName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged s=" + s);
                // Each keystroke refilters and builds a fresh adapter. With names A1, B2 and A3,
                // typing "A" shows A1 and A3, and typing "Z" shows only the noMedicine row.
                searchItem(s.toString());
                medicineSelectAdapter = new MedicineSelectAdapter(AddMedicineActivity.this, medicineShowList);
                medicineListView.setAdapter(medicineSelectAdapter);
                if (llMedicineLayout.getVisibility() == View.GONE) {
                    llMedicineLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*服药时间的点击*/
    @OnClick({R.id.before_sleep, R.id.after_breakfast, R.id.after_lunch, R.id.after_dinner, R.id.if_necessary})
    public void onClickMedicineDate(TextView view) {
        // Each time slot is a toggle; its selected state is the only record of the choice and is
        // read by getBrandDateString at save time.
        view.setSelected(!view.isSelected());
    }

    @OnClick({R.id.btn_save, R.id.img_close, R.id.img_close_inner})
    void onViewClicked(View view) {
        // img_close leaves without saving; img_close_inner only hides the dropdown and the
        // keyboard.
        switch (view.getId()) {
            case R.id.btn_save:
                saveMedicine();
                break;
            case R.id.img_close:
                remove(this);
                break;
            case R.id.img_close_inner:
                if (llMedicineLayout.getVisibility() == View.VISIBLE) {
                    llMedicineLayout.setVisibility(View.GONE);
                    CommentUtil.closeInput(this);
                }
                break;
        }
    }

    //保存按钮。更新或者添加药品。
    private void saveMedicine() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("patientid", patientid);
        // In modify mode the name field is not checked; the brandId from the loaded record is
        // sent.
        if (isModifyMedicine) {
            params.put("brandId", brandId);
        } else {
            if (TextUtils.isEmpty(etMedicineName.getText().toString())) {
                showToast("请选择药物");
                return;
            }
            // The text must equal a full name exactly. Partial text is rejected: the field is
            // cleared, the full list is shown again, and the keyboard opens so the user picks from
            // it.
            if (!(medicineAllList.contains(etMedicineName.getText().toString()))) {
                showToast("请选择正确药物");
                etMedicineName.getText().clear();
                medicineShowList.clear();
                medicineShowList.addAll(medicineAllList);
                medicineSelectAdapter = new MedicineSelectAdapter(this, medicineShowList);
                medicineListView.setAdapter(medicineSelectAdapter);
                if (llMedicineLayout.getVisibility() == View.GONE) {
                    llMedicineLayout.setVisibility(View.VISIBLE);
                }
                etMedicineName.requestFocus();
                CommentUtil.showInput(etMedicineName, this);
                return;
            }
            // indexOf returns the first match, so with duplicate names the first model's brandId
            // is sent.
            int i = medicineAllList.indexOf(etMedicineName.getText().toString());
            /*药品ID*/
            String brandId = medicineModelList.get(i).brandId;
            params.put("brandId", brandId);
        }

        // At least one slot is required, because getBrandDateString returns an empty string when
        // none is selected.
        if (!TextUtils.isEmpty(getBrandDateString())) {
            /*服药日期*/
            params.put("brandDate", getBrandDateString());
        } else {
            showToast("请选择服药时间");
            return;
        }
        // The wheel has one column, so only index 0 of the result is used; for example, item 8
        // maps to "1".
        int[] currentItems = wheelOptions.getCurrentItems();
        String s = medicineAmount.get(currentItems[0]);
        /*药品数量*/
        params.put("brandNum", s);
        // isstop is sent as "0" for both add and modify.
        params.put("isstop", "0");
        String mapToJson = JsonUtils.mapToJson(params);
        RequestObject appUpdateObj = new RequestObject("https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveMedicine",
                mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(appUpdateObj, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String responseEnc = null;
                try {
                    responseEnc = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("AddMedicineActivity", responseEnc);
                String operate = JsonUtils.getSinglePara(responseEnc, "operate");
                if (operate.equals("successed")) {
                    // 通知药品已保存
                    EventBus.getDefault().post(new EventBusUtil("addMedicineSuccess"));
                    // The close call comes first; the toast that follows still reads the name from
                    // the field.
                    remove(AddMedicineActivity.this);
                    if (isModifyMedicine) {
                        showToast("修改药物成功");
                    } else {
                        showToast(etMedicineName.getText().toString() + "添加成功");
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Only request failures show this toast; a reply with another operate value shows
                // nothing and keeps the screen open.
                showToast("保存药物失败");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /*修改药品时的数据初始化*/
    private void initUpdateMedicineData() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        // mid identifies the stored record; the reply supplies its brandId, name, dose and times.
        params.put("mid", mid);
        String mapToJson = JsonUtils.mapToJson(params);
        RequestObject appUpdateObj = new RequestObject("https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/updateMedicine",
                mapToJson, RequestMethod.POST.toString());
        HttpUtils.request(appUpdateObj, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String responseEnc = null;
                try {
                    responseEnc = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(responseEnc, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(responseEnc, "data");
                    ModifyMedicineModel modifyMedicineModel = JSON.parseObject(data, ModifyMedicineModel.class);
                    brandId = modifyMedicineModel.brand_id;
                    if (!TextUtils.isEmpty(modifyMedicineModel.brand_name)) {
                        etMedicineName.setText(modifyMedicineModel.brand_name);
                        // The name is shown but locked, so only the dose and the times can change
                        // in modify mode.
                        etMedicineName.setEnabled(false);
                    }
                    // A stored dose missing from medicineAmount leaves the wheel on "1", as set in
                    // initWheelOptions.
                    if (medicineAmount.contains(modifyMedicineModel.brand_num)) {
                        int index = medicineAmount.indexOf(modifyMedicineModel.brand_num);
                        wheelOptions.setCurrentItems(index, 0, 0);
                    }
                    //获取服药日期..
                    BrandDate brandDate = modifyMedicineModel.brandDate;
                    // Each slot is selected only when its stored value appears in
                    // BrandDate.getMedicineDates(); any other value deselects it.
                    List<String> medicineDates = BrandDate.getMedicineDates();
                    tvAfterBreakfast.setSelected(medicineDates.contains(brandDate.morning));
                    tvAfterLunch.setSelected(medicineDates.contains(brandDate.noon));
                    tvAfterDinner.setSelected(medicineDates.contains(brandDate.night));
                    tvBeforeSleep.setSelected(medicineDates.contains(brandDate.sleep));
                    tvIfNecessary.setSelected(medicineDates.contains(brandDate.nece));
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
     * The click listener is set once and reads medicineShowList at click time, so positions stay
     * correct after later refilters replace the adapter.
     */
    private void initListView() {
        System.out.println("initListView");
        medicineSelectAdapter = new MedicineSelectAdapter(this, medicineShowList);
        medicineListView.setDivider(null);
        medicineListView.setAdapter(medicineSelectAdapter);
        medicineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row is not a medicine and cannot be chosen.
                if (CommentUtil.isEquals(medicineShowList.get(position), noMedicine)) {
                    showToast("请选择正确药物");
                    return;
                }
                etMedicineName.setText(medicineShowList.get(position));
                etMedicineName.setSelection(etMedicineName.getText().length());
                CommentUtil.closeInput(AddMedicineActivity.this);
                // Hidden after setText, because the text watcher fired by setText makes the
                // dropdown visible again.
                llMedicineLayout.setVisibility(View.GONE);
            }
        });
    }

    /*搜索的主要方法，匹配是否有相同的字*/
    public void searchItem(String text) {
        // Plain substring match, case-sensitive. Empty text matches every name, so clearing the
        // field restores the full list.
        medicineShowList.clear();
        for (int i = 0; i < medicineAllList.size(); i++) {
            if (medicineAllList.get(i).indexOf(text) != -1) {
                medicineShowList.add(medicineAllList.get(i));
            }
        }
        // When nothing matches, the single noMedicine row keeps the list from being empty.
        if (CommentUtil.isEmpty(medicineShowList)) {
            medicineShowList.add(noMedicine);
        }
    }

    /**
     * Joins the selected slot names with commas in a fixed order: sleep, night, noon, morning,
     * if-necessary, regardless of click order. For example, after-breakfast plus before-sleep
     * gives SLEEP's name, a comma, then MORNING's name. Returns an empty string when nothing is
     * selected.
     */
    private String getBrandDateString() {
        List<String> dates = new ArrayList<>();
        if (tvBeforeSleep.isSelected()) {
            dates.add(BrandDate.MedicineDate.SLEEP.getName());
        }
        if (tvAfterDinner.isSelected()) {
            dates.add(BrandDate.MedicineDate.NIGHT.getName());
        }
        if (tvAfterLunch.isSelected()) {
            dates.add(BrandDate.MedicineDate.NOON.getName());
        }
        if (tvAfterBreakfast.isSelected()) {
            dates.add(BrandDate.MedicineDate.MORNING.getName());
        }
        if (tvIfNecessary.isSelected()) {
            dates.add(BrandDate.MedicineDate.NECE.getName());
        }
        return TextUtils.join(",", dates);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the ac_no and ac_down animations each time
        // this activity finishes.
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }
}
