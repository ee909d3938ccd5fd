/*
 * Form for creating or editing a recurring schedule rule with a start time, an end time, a people
 * count and the weekdays it repeats on. initView reads "key" and "ruleid" from the intent, builds
 * the seven-entry weekday list and pickers, and prefills from a MyPlanModel extra when ruleid is
 * not "0". onClick opens the time and count pickers, which keep startDate and endDate ordered. The
 * right button runs onClickRight, which validates the form and calls sendHttpData, which POSTs the
 * rule and, on success, closes the screen and posts an EventBus event.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SelectTextAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MyPlanModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.SelectTextModel;
import com.talveno.doctor.model.SelectTwoTextModel;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewWorkActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout show;
    private ListView weeksList;
    private TextView dateStart, dateEnd, peopleNum;
    /**
     * key "0" selects call-appointment fields and endpoint, other values the visit ones; ruleid
     * "0" means a new rule, any other value an existing one to prefill and resubmit.
     */
    private String key, ruleid, url;
    /**
     * Seven selectable day entries; a day's index in this list is the value submitted for it in
     * repeat.
     */
    private List<SelectTextModel> weeks;
    private SelectTextAdapter adapter;
    private TimePickerView selectStart, selectEnd;
    private OptionsPickerView selectPeople;
    /**
     * Last accepted picker values, used to reject a start after the end or an end before the
     * start; null when nothing valid is chosen.
     */
    private Date startDate, endDate;
    /**
     * Indices of checked days as strings, rebuilt on every submit attempt and read by
     * sendHttpData.
     */
    private List<String> lastWeek;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新增排班时间");
        setRightBtnVisible(true);
        setRtTitle("提交");
        // key must already be set by initView before this check, otherwise it is null here.
        if (key.equals("0")) {
            url = "https://service.example/Doctor_API_2_0//Home/AppointCall/saveRule";
        } else {
            url = "https://service.example/Doctor_API_2_0//Home/Visit/saveRule";
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        lastWeek = new ArrayList<>();
        // Collects the position of each checked day; checking entries 1 and 3 gives ["1", "3"].
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).check) {
                lastWeek.add(i + "");
            }
        }
        // Checks run in order and only the first failing one shows a toast: start time, end time,
        // people count, then at least one day.
        if (TextUtils.isEmpty(dateStart.getText().toString())) {
            CommentUtil.showSingleToast(this, "请选择开始时间");
        } else if (TextUtils.isEmpty(dateEnd.getText().toString())) {
            CommentUtil.showSingleToast(this, "请选择结束时间");
        } else if (TextUtils.isEmpty(peopleNum.getText())) {
            CommentUtil.showSingleToast(this, "请选择沟通人数");
        } else if (lastWeek.size() == 0) {
            CommentUtil.showSingleToast(this, "至少要选择一个重复时间");
        } else {
            // Mode "1" also requires a non-empty time value in the SelectTwoTextModel singleton
            // before anything is sent; other modes submit directly.
            if (key.equals("1")) {
                if (SelectTwoTextModel.getInstance().getTime().equals("")) {
                    CommentUtil.showSingleToast(this, "您没有填写沟通地址，不能保存");
                }else {
                    sendHttpData();
                }
            }else {
                sendHttpData();
            }

        }
    }

    private void sendHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        // ruleid is sent as received, so "0" for a new rule and the existing id when editing.
        map.put("ruleid", ruleid);
        map.put("repeat", lastWeek);
        if (key.equals("0")) {
            // Times are sent as the "HH:mm" text shown in the fields, under call or visit names
            // depending on key.
            map.put("callstart", dateStart.getText());
            map.put("callend", dateEnd.getText());
        } else {
            map.put("visitstart", dateStart.getText());
            map.put("visitend", dateEnd.getText());
        }
        map.put("peoplenum", peopleNum.getText());
        final String json = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, json, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dataReal = null;
                try {
                    // The response is DES-decrypted; on failure the exception is printed and
                    // dataReal remains null.
                    dataReal = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String operate = JsonUtils.getSinglePara(dataReal, "operate");
                // Only a "successed" operate closes the screen and posts the event; any other
                // reply leaves the form open with no message.
                if (operate.equals("successed")) {
                    remove(NewWorkActivity.this);
                    // The event carrying "7" goes to the default EventBus, so any registered
                    // subscriber for EventBusUtil receives it after the save.
                    EventBus.getDefault().post(new EventBusUtil("7"));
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
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        ruleid = intent.getStringExtra("ruleid");
        show = findViewById(R.id.add_work_adress);
        show.setOnClickListener(this);
        findViewById(R.id.add_work_date_start).setOnClickListener(this);
        dateStart = findViewById(R.id.add_work_date_start_last);
        findViewById(R.id.add_work_date_end).setOnClickListener(this);
        dateEnd = findViewById(R.id.add_work_date_end_last);
        findViewById(R.id.add_work_people).setOnClickListener(this);
        peopleNum = findViewById(R.id.add_work_people_last);
        weeksList = findViewById(R.id.week_list);
        weeks = new ArrayList<>();
        // Insertion order fixes each day's index, which is both the repeat value sent and the
        // order setMessage walks through.
        weeks.add(new SelectTextModel("周日", false));
        weeks.add(new SelectTextModel("周一", false));
        weeks.add(new SelectTextModel("周二", false));
        weeks.add(new SelectTextModel("周三", false));
        weeks.add(new SelectTextModel("周四", false));
        weeks.add(new SelectTextModel("周五", false));
        weeks.add(new SelectTextModel("周六", false));
        adapter = new SelectTextAdapter(weeks, this);
        weeksList.setAdapter(adapter);
        weeksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a day flips its check flag; rows are found by id, which assumes the
                // adapter uses the position as the item id.
                weeks.get((int) id).check = !weeks.get((int) id).check;
                adapter.notifyDataSetChanged();
            }
        });
        selectStart = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        selectEnd = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        selectPeople = new OptionsPickerView(this);
        // Prefill only when editing; a new rule keeps empty fields and unchecked days.
        if (!ruleid.equals("0")) {
            setMessage();
        }
    }

    private void setMessage() {
        // The model extra supplies the existing rule's times, people count and repeat text.
        MyPlanModel model = (MyPlanModel) getIntent().getSerializableExtra("model");
        if (key.equals("0")) {
            dateStart.setText(model.callstart);
            dateEnd.setText(model.callend);
        } else {
            dateStart.setText(model.visitstart);
            dateEnd.setText(model.visitend);
        }
        peopleNum.setText(model.peoplenum);
        // repeat is a comma-separated list of day labels; each label that matches an entry's text
        // checks that entry, so two matching labels check exactly those two days.
        String[] time = model.repeat.split(",");
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < time.length; j++) {
                if (weeks.get(i).text.equals(time[j])) {
                    weeks.get(i).check = true;
                }
            }
        }

        // When repeat is the single whole-week string tested here, it matches no day label, so
        // every entry is checked explicitly.
        if (model.repeat.equals("每天")) {
            for (int i = 0; i < weeks.size(); i++) {
                weeks.get(i).check = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Times are formatted as 24-hour hours and minutes, so half past two in the afternoon
        // becomes "14:30".
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        switch (v.getId()) {
            case R.id.add_work_date_start:
                selectStart.setCyclic(false);
                // The start picker opens at the current time on every click.
                selectStart.setTime(new Date());
                selectStart.setCancelable(true);
                selectStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startDate is stored before the check so a valid choice is kept; an
                        // invalid one is cleared again below.
                        startDate = date;
                        if (endDate == null) {
                            dateStart.setText(f.format(date));
                        } else {
                            // A start after the chosen end is rejected: the field is emptied and
                            // startDate is reset to null so the end picker no longer compares
                            // against it.
                            if (date.after(endDate)) {
                                CommentUtil.showSingleToast(NewWorkActivity.this, "晚于结束时间，请重新选择");
                                dateStart.setText("");
                                startDate = null;
                            } else {
                                dateStart.setText(f.format(date));
                            }
                        }
                    }
                });
                selectStart.show();
                break;
            case R.id.add_work_date_end:
                // The end picker opens at the chosen start time, or with a null time if no start
                // has been chosen yet.
                selectEnd.setTime(startDate);
                selectEnd.setCyclic(false);
                selectEnd.setCancelable(true);
                selectEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endDate = date;
                        if (startDate == null) {
                            dateEnd.setText(f.format(date));
                        } else {
                            // An end before the start is rejected, the picker is reset to the
                            // start time, and both the field and endDate are cleared.
                            if (date.before(startDate)) {
                                selectEnd.setTime(startDate);
                                CommentUtil.showSingleToast(NewWorkActivity.this, "早于开始时间，请重新选择");
                                dateEnd.setText("");
                                endDate = null;
                            } else {
                                dateEnd.setText(f.format(date));
                            }
                        }
                    }
                });
                selectEnd.show();
                break;
            case R.id.add_work_people:
                List<String> peopleN = new ArrayList<>();
                // Offers counts 1 to 30 as strings, so option index 0 is "1" and index 29 is "30".
                for (int i = 1; i < 31; i++) {
                    peopleN.add(i + "");
                }
                selectPeople.setPicker(peopleN);
                selectPeople.setCyclic(false);
                // Preselects index 4, which is "5" in this list.
                selectPeople.setSelectOptions(4);
                selectPeople.setLabels("人");
                selectPeople.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The chosen index maps straight back into the same list, so index 9 sets
                        // the field to "10".
                        peopleNum.setText(peopleN.get(options1));
                    }
                });
                selectPeople.show();
                break;
        }
    }
}
