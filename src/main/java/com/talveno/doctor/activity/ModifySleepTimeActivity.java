/*
 * Edits two sleep settings with two pairs of wheel pickers. The first pair, loopBedOne and
 * loopBedTwo, offers hours 5–11 and minutes 0/15/30/45. The second pair, loopOne and loopTwo,
 * offers a clock time with hours 00–23 and minutes 00–50 in steps of 10. initView reads the
 * current values from intent extras, initList fills the four option lists, and initOptions loads
 * them into the wheels and preselects the matching entries. Save posts the selected values; on
 * success it shows a toast, posts an EventBus event and closes the screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.weigan.loopview.LoopView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 睡觉时间、睡眠时长选择界面
 */
public class ModifySleepTimeActivity extends BaseActivity {

    @BindView(R.id.ll_sleep_length)
    LinearLayout llSleepLength;
    @BindView(R.id.ll_bed_time)
    LinearLayout llGoBedTIme;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.loopView_one)
    LoopView loopOne;
    @BindView(R.id.loopView_two)
    LoopView loopTwo;
    @BindView(R.id.loopView_bed_one)
    LoopView loopBedOne;
    @BindView(R.id.loopView_bed_two)
    LoopView loopBedTwo;

    /**
     * Extras used only to preselect the wheels; patientid is sent back unchanged when saving.
     */
    private String minute;
    private String hour;
    private String bedTime;
    private String patientid;

    /**
     * Zero-padded "00"–"23", so they match the hour part of a bedtime string such as "07:30".
     */
    private List<String> hoursList = new ArrayList<>();
    /**
     * "00", "10", "20", "30", "40", "50".
     */
    private List<String> minutesList = new ArrayList<>();
    /**
     * Unpadded "5"–"11"; the hour extra must use the same form to be preselected.
     */
    private List<String> bedHoursList = new ArrayList<>();
    /**
     * "0", "15", "30", "45".
     */
    private List<String> bedMinutesList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_modify_sleep_time;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        Intent intent = getIntent();
        minute = intent.getStringExtra("minute");
        hour = intent.getStringExtra("hour");
        bedTime = intent.getStringExtra("bedtime");
        patientid = intent.getStringExtra("patientid");
        // Must run before initOptions, because the wheels are loaded from these lists and
        // preselected by index into them.
        initList();
        initOptions();
    }

    private void initList() {
        for (int i = 0; i < 7; i++) {
            // i runs 0–6, giving 5 through 11.
            bedHoursList.add((i + 5) + "");
        }
        for (int i = 0; i < 4; i++) {
            bedMinutesList.add(i * 15 + "");
        }

        for (int i = 0; i < 24; i++) {
            // Pads single digits, so 7 becomes "07".
            if (i < 10) {
                hoursList.add("0" + i);
            } else {
                hoursList.add(i + "");
            }
        }

        for (int i = 0; i < 60; i += 10) {
            // In steps of 10 only 0 needs padding, giving "00".
            if (i == 0) {
                minutesList.add("0" + i);
            } else {
                minutesList.add(i + "");
            }
        }
    }

    private void initOptions() {
        // Defaults to 0, so a missing or unlisted value leaves the wheel on its first entry, "5".
        int position = 0;
        loopBedOne.setItems(bedHoursList);
        loopBedOne.setCenterTextColor(Color.parseColor("#333333"));
        loopBedOne.setDividerColor(Color.parseColor("#979797"));
        loopBedOne.setNotLoop();
        // ArrayList.contains returns false for a null extra, so a missing hour also falls back to
        // index 0.
        if (bedHoursList.contains(hour)) {
            position = bedHoursList.indexOf(hour);
        }
        loopBedOne.setCurrentPosition(position);

        int bedPosition = 0;
        loopBedTwo.setItems(bedMinutesList);
        loopBedTwo.setCenterTextColor(Color.parseColor("#333333"));
        loopBedTwo.setDividerColor(Color.parseColor("#979797"));
        loopBedTwo.setNotLoop();
        if (bedMinutesList.contains(minute)) {
            bedPosition = bedMinutesList.indexOf(minute);
        }
        loopBedTwo.setCurrentPosition(bedPosition);


        int bedPositionOne = 0;
        int bedPositionTwo = 0;
        // Splits on a literal colon: "23:30" gives ["23", "30"], which selects hour index 23 and
        // minute index 3.
        String[] times = bedTime.split("\\:");
        loopOne.setItems(hoursList);
        loopOne.setCenterTextColor(Color.parseColor("#333333"));
        loopOne.setDividerColor(Color.parseColor("#979797"));
        loopOne.setNotLoop();
        // The hour must match the padded form: "07" matches, "7" does not, and an unmatched hour
        // leaves the wheel on "00".
        if (hoursList.contains(times[0])) {
            bedPositionOne = hoursList.indexOf(times[0]);
        }
        loopOne.setCurrentPosition(bedPositionOne);

        loopTwo.setItems(minutesList);
        loopTwo.setCenterTextColor(Color.parseColor("#333333"));
        loopTwo.setDividerColor(Color.parseColor("#979797"));
        loopTwo.setNotLoop();
        // A value without a colon, such as "23", yields one element and leaves the minute wheel on
        // "00"; a minute off the 10-step grid, such as "35", does the same.
        if (times.length == 2) {
            if (minutesList.contains(times[1])) {
                bedPositionTwo = minutesList.indexOf(times[1]);
            }
        }

        loopTwo.setCurrentPosition(bedPositionTwo);

    }


    /**
     * A single handler serves both the close and the save view, choosing by view id.
     */
    @OnClick({R.id.img_close, R.id.btn_save})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Closes without saving.
                remove(this);
                break;
            case R.id.btn_save:
                saveData();
                break;
        }
    }


    private void saveData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("utoken", SPUtils.getString(this, "utoken"));
        paramsMap.put("patientid", patientid);
        // getSelectedItem returns an index into the list the wheel was loaded from, so the value
        // is looked up in that same list.
        paramsMap.put("hour", bedHoursList.get(loopBedOne.getSelectedItem()));
        paramsMap.put("minute", bedMinutesList.get(loopBedTwo.getSelectedItem()));
        // Sent under the key "sleep"; for example, wheels at "23" and "30" send "23:30".
        paramsMap.put("sleep", getSelectedBedTime());
        String params = JsonUtils.mapToJson(paramsMap);
        RequestObject object = new RequestObject("https://service.sleep-doctor.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveUserConfigNew", params, RequestMethod.POST.toString());
        HttpUtils.request(object, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only a "successed" reply shows the toast and closes the screen; any other reply
                // keeps it open with no message.
                if (operate.equals("successed")) {
                    showToast("睡眠时间保存成功");

                    // Broadcasts the "SleepTimeSaveSuccess" event to any EventBus subscriber
                    // before this screen closes.
                    EventBus.getDefault().post(new EventBusUtil("SleepTimeSaveSuccess"));

                    remove(ModifySleepTimeActivity.this);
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

    //只针对入睡时间 取得值为01,02  ，需要加":"
    private String getSelectedBedTime() {
        // Joins the two clock-wheel values with a colon, for example index 8 and index 2 give
        // "08:20".
        int oneChoose = loopOne.getSelectedItem();
        int twoChoose = loopTwo.getSelectedItem();
        String ret = hoursList.get(oneChoose) + ":" + minutesList.get(twoChoose);
        return ret;
    }

    //睡眠时长
    private String getBedSelectedBedTime() {
        // Joins the hour and minute wheels the same way but unpadded, for example "7:45".
        int oneChoose = loopBedOne.getSelectedItem();
        int twoChoose = loopBedTwo.getSelectedItem();
        String ret = bedHoursList.get(oneChoose) + ":" + bedMinutesList.get(twoChoose);
        return ret;
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish, so it replaces the default exit animation: ac_no for the
        // screen underneath and ac_down for this one.
        overridePendingTransition(R.anim.ac_no,R.anim.ac_down);
    }
}
