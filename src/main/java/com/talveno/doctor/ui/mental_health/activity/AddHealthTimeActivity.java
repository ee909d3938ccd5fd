/*
 * Screen for adding or editing a recurring consultation time slot made of a start time, an end
 * time, a price and the weekdays it repeats on. initView reads an optional rule from the launching
 * intent, builds the seven weekday rows and, in edit mode, pre-fills every field through
 * setMessage. The start time picker fills both time labels, and the price comes back from
 * SetServiceAmountActivity through onActivityResult. Pressing the right button validates the
 * input, posts it as JSON to the saveRule endpoint and decrypts the reply. Only an operate value
 * of "successed" returns RESULT_OK to the caller and closes the screen.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SelectTextAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MentalCallRuleBean;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.SelectTextModel;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHealthTimeActivity extends BaseActivity {
    @BindView(R.id.add_work_money_last)
    TextView addWorkMoney;
    @BindView(R.id.week_list)
    ListView weeksList;
    @BindView(R.id.add_work_date_start_last)
    TextView dateStart;
    @BindView(R.id.add_work_date_end_last)
    TextView dateEnd;

    /**
     * Holds seven entries, Sunday at index 0 through Saturday at index 6; a checked entry's index
     * is the value sent in repeat.
     */
    private List<SelectTextModel> weeks;
    private SelectTextAdapter adapter;
    private MentalCallRuleBean.RulesBean bean;
    private TimePickerView selectStart;
    private Date startDate;

    /**
     * Add mode, launched for a result with request code 8193 so the caller can refresh after a
     * successful save.
     */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddHealthTimeActivity.class), 8193);
    }

    /**
     * Edit mode: the rule travels under the key that initView checks, and its id later becomes
     * ruleid in the save request.
     */
    public static void startActivity(Activity activity, MentalCallRuleBean.RulesBean bean) {
        activity.startActivityForResult(new Intent(activity, AddHealthTimeActivity.class).putExtra("MentalCallRuleBean.RulesBean", bean), 8193);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_health_time;
    }

    /**
     * 服务金额
     */
    private String mWorkMoney;
    /**
     * Rebuilt from the checked weekdays on every save press.
     */
    private List<String> lastWeek = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SetServiceAmountActivity.SERVICE_AMOUNT_RESULT && resultCode == Activity.RESULT_OK) {
            // Stored without a unit, because it is sent as callprice; only the label gets the "元"
            // suffix.
            mWorkMoney = data.getStringExtra(SetServiceAmountActivity.SERVICE_AMOUNT);
            addWorkMoney.setText(mWorkMoney + "元");
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Cleared first so that repeated presses do not append duplicates; for example, with
        // Sunday and Wednesday checked the list becomes ["0","3"].
        lastWeek.clear();
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).check) {
                lastWeek.add(i + "");
            }
        }
        // The checks run in this order, time then price then weekdays, and the first one that
        // fails shows a toast and stops the save.
        if (TextUtils.isEmpty(dateStart.getText().toString()) || TextUtils.isEmpty(dateEnd.getText().toString())) {
            CommentUtil.showSingleToast(this, "请选择服务开始时间");
            return;
        }
        if (TextUtils.isEmpty(mWorkMoney)) {
            CommentUtil.showSingleToast(this, "请设置服务金额");
            return;
        }
        if (lastWeek.isEmpty()) {
            CommentUtil.showSingleToast(this, "请选择重复时间");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(AddHealthTimeActivity.this, "utoken"));
        params.put("callstart", dateStart.getText().toString());
        params.put("callend", dateEnd.getText().toString());
        params.put("callprice", mWorkMoney);
        // Sent as a list of index strings, whereas setMessage reads a saved rule's repeat as
        // comma-separated text matched against the weekday labels.
        params.put("repeat", lastWeek);
        // ruleid is added only when an existing rule with a non-empty id is being edited.
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            params.put("ruleid", bean.getId());
        }
        String jsonString = JsonUtils.mapToJson(params);
        RequestObject object = new RequestObject("https://backend.example/Doctor_API_2_0/Home/MentalCall/saveRule", jsonString, RequestMethod.POST.toString());
        HttpUtils.request(object, this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String resultStr = null;
                try {
                    // The response body is DES-encrypted; if decryption throws, the exception is
                    // printed and resultStr stays null.
                    resultStr = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(resultStr, "operate");
                // Any other operate value leaves the screen open with no message shown.
                if (operate.equals("successed")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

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
        // The rule is present only in edit mode, and its presence also chooses the title below.
        if (getIntent().hasExtra("MentalCallRuleBean.RulesBean")) {
            bean = getIntent().getParcelableExtra("MentalCallRuleBean.RulesBean");
        }

        setTitle(bean == null ? "添加预约时段" : "修改预约时段");
        setRightBtnVisible(true);
        setRtTitle("保存");

        weeks = new ArrayList<>();
        weeks.add(new SelectTextModel("周日", "每周日", false));
        weeks.add(new SelectTextModel("周一", "每周一", false));
        weeks.add(new SelectTextModel("周二", "每周二", false));
        weeks.add(new SelectTextModel("周三", "每周三", false));
        weeks.add(new SelectTextModel("周四", "每周四", false));
        weeks.add(new SelectTextModel("周五", "每周五", false));
        weeks.add(new SelectTextModel("周六", "每周六", false));

        adapter = new SelectTextAdapter(weeks, this);
        weeksList.setAdapter(adapter);
        weeksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row id as the list index, which relies on the adapter's item ids
                // matching positions 0 to 6.
                weeks.get((int) id).check = !weeks.get((int) id).check;
                adapter.notifyDataSetChanged();
            }
        });


        // Created once here and reconfigured on every tap of the start-time field in onClick.
        selectStart = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);

        setMessage();
    }

    private void setMessage() {

        // In add mode nothing is pre-filled.
        if (bean != null) {
            try {
                String[] split = bean.getRepeat().split(",");
                for (int i = 0; i < weeks.size(); i++) {
                    for (int j = 0; j < split.length; j++) {
                        // A weekday is checked when its text contains one of the comma-separated
                        // pieces; for example, a piece "周一" matches the entry whose text is "每周一".
                        if (weeks.get(i).text.contains(split[j])) {
                            weeks.get(i).check = true;
                        }
                    }
                }

                // The whole-week value "每天" checks all seven days.
                if (bean.getRepeat().equals("每天")) {
                    for (int i = 0; i < weeks.size(); i++) {
                        weeks.get(i).check = true;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
            dateStart.setText(bean.getCallstart());
            dateEnd.setText(bean.getCallend());
            mWorkMoney = bean.getCallprice();
            addWorkMoney.setText(bean.getCallprice() + "元");
        }
    }

    @OnClick({R.id.add_work_date_start, R.id.communication_amount})
    public void onClick(View view) {
        // "HH:mm" gives 24-hour text, and this same format is sent as callstart and callend.
        final SimpleDateFormat formater = new SimpleDateFormat("HH:mm");
        switch (view.getId()) {
            case R.id.add_work_date_start:
                selectStart.setCyclic(false);
                // The picker opens at the current time on each tap, not at the previously chosen
                // time.
                selectStart.setTime(new Date());
                selectStart.setCancelable(true);
                selectStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                        dateStart.setText(formater.format(date));
                        // 结束时间默认为开始时间后一小时
                        dateEnd.setText(formater.format(date.getTime() + 60 * 60 * 1000));

                    }
                });
                selectStart.show();
                break;
            case R.id.communication_amount:
                // The current amount is passed on, and the new one comes back in onActivityResult
                // under SERVICE_AMOUNT_RESULT.
                SetServiceAmountActivity.startActivity(this, mWorkMoney);
                break;
        }
    }
}
