/*
 * Shows a doctor's weekly outpatient schedule as a grid of seven days by three time slots, and
 * saves each tap to the server as soon as it happens. On load, getHttpData posts the stored
 * utoken, decrypts the reply, parses one DayModel per day and lets setData turn on every slot the
 * server marks "current". It then shows the announcement text. A tap goes to selectTime, which
 * flips that slot's LookTimeModel and image, rebuilds the whole slot list for that day and hands
 * it to upData. upData posts only that day's list, and if the reply is not "successed" or the
 * request fails, revertTime flips the slot back.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.DayModel;
import com.talveno.doctor.model.LookTimeModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each of the 21 slots (7 days by 3 slots) is held twice: as an ImageView that shows its state,
 * and as a LookTimeModel that carries the check flag, that same ImageView and the day number 1 to
 * 7 used to route taps.
 */
public class LookTimeActivity extends BaseActivity {

    /**
     * Fields come in pairs named w<day>_<slot> and w<day>_<slot>m. The slot suffixes am, pm and wm
     * match both the DayModel fields read in setData and the strings sent in each save.
     */
    private ImageView w1_am;
    private LookTimeModel w1_amm;
    private ImageView w1_pm;
    private LookTimeModel w1_pmm;
    private ImageView w1_wm;
    private LookTimeModel w1_wmm;
    private ImageView w2_am;
    private LookTimeModel w2_amm;
    private ImageView w2_pm;
    private LookTimeModel w2_pmm;
    private ImageView w2_wm;
    private LookTimeModel w2_wmm;
    private ImageView w3_am;
    private LookTimeModel w3_amm;
    private ImageView w3_pm;
    private LookTimeModel w3_pmm;
    private ImageView w3_wm;
    private LookTimeModel w3_wmm;
    private ImageView w4_am;
    private LookTimeModel w4_amm;
    private ImageView w4_pm;
    private LookTimeModel w4_pmm;
    private ImageView w4_wm;
    private LookTimeModel w4_wmm;
    private ImageView w5_am;
    private LookTimeModel w5_amm;
    private ImageView w5_pm;
    private LookTimeModel w5_pmm;
    private ImageView w5_wm;
    private LookTimeModel w5_wmm;
    private ImageView w6_am;
    private LookTimeModel w6_amm;
    private ImageView w6_pm;
    private LookTimeModel w6_pmm;
    private ImageView w6_wm;
    private LookTimeModel w6_wmm;
    private ImageView w7_am;
    private LookTimeModel w7_amm;
    private ImageView w7_pm;
    private LookTimeModel w7_pmm;
    private ImageView w7_wm;
    private LookTimeModel w7_wmm;
    /**
     * Shows either the server's announcement or a fixed prompt when the server returns no desc. It
     * is filled only by the fetch callback.
     */
    @BindView(R.id.outpatient_announcement)
    TextView outpatientAnnouncement;

    /**
     * One list per day, reused across taps. selectTime clears and refills the tapped day's list
     * from its three check flags before each save, so every save sends that day's whole selection
     * at that moment, not just the change.
     */
    List<String> w1 = new ArrayList<String>();
    List<String> w2 = new ArrayList<String>();
    List<String> w3 = new ArrayList<String>();
    List<String> w4 = new ArrayList<String>();
    List<String> w5 = new ArrayList<String>();
    List<String> w6 = new ArrayList<String>();
    List<String> w7 = new ArrayList<String>();


    /**
     * Server state for each day, parsed from the fetch reply. setData compares their am, pm and wm
     * fields to "current".
     */
    private DayModel wdata1;
    private DayModel wdata2;
    private DayModel wdata3;
    private DayModel wdata4;
    private DayModel wdata5;
    private DayModel wdata6;
    private DayModel wdata7;
    /**
     * Last announcement from the server, handed to the editor so it opens with that text. It holds
     * an empty string until the first successful fetch.
     */
    private String mDesc = "";
    /**
     * Slot changed by the most recent tap. upData copies it when the request is built, so the
     * reply callback knows which slot to roll back.
     */
    private LookTimeModel lastToggled;

    @Override
    protected int getContentView() {
        return R.layout.activity_look_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen title is set after the base class has run its onCreate.
        setTitle("门诊排班");
    }

    @OnClick(R.id.edit)
    void click(View view) {
        switch (view.getId()) {
            case R.id.edit:
                EditOutpatientAnnouncementActivity.start(LookTimeActivity.this, mDesc);
                break;
        }
    }

    @Override
    protected void initView() {
        w1_am = findViewById(R.id.w1_am);
        w1_amm = new LookTimeModel(false, w1_am, 1);

        // The listener goes on the separate view with the _l id, not on the ImageView. Taps are
        // taken by that view, and the ImageView only displays the state.
        findViewById(R.id.w1_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w1_amm);
            }
        });

        w2_am = findViewById(R.id.w2_am);
        w2_amm = new LookTimeModel(false, w2_am, 2);
        findViewById(R.id.w2_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w2_amm);
            }
        });

        w3_am = findViewById(R.id.w3_am);
        w3_amm = new LookTimeModel(false, w3_am, 3);
        findViewById(R.id.w3_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w3_amm);
            }
        });

        w4_am = findViewById(R.id.w4_am);
        w4_amm = new LookTimeModel(false, w4_am, 4);
        findViewById(R.id.w4_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w4_amm);
            }
        });

        w5_am = findViewById(R.id.w5_am);
        w5_amm = new LookTimeModel(false, w5_am, 5);
        findViewById(R.id.w5_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w5_amm);
            }
        });

        w6_am = findViewById(R.id.w6_am);
        w6_amm = new LookTimeModel(false, w6_am, 6);
        findViewById(R.id.w6_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w6_amm);
            }
        });

        w7_am = findViewById(R.id.w7_am);
        w7_amm = new LookTimeModel(false, w7_am, 7);
        findViewById(R.id.w7_am_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w7_amm);
            }
        });

        // The pm row repeats the am pattern with the same day numbers 1 to 7.
        w1_pm = findViewById(R.id.w1_pm);
        w1_pmm = new LookTimeModel(false, w1_pm, 1);
        findViewById(R.id.w1_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w1_pmm);
            }
        });

        w2_pm = findViewById(R.id.w2_pm);
        w2_pmm = new LookTimeModel(false, w2_pm, 2);
        findViewById(R.id.w2_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w2_pmm);
            }
        });


        w3_pm = findViewById(R.id.w3_pm);
        w3_pmm = new LookTimeModel(false, w3_pm, 3);
        findViewById(R.id.w3_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w3_pmm);
            }
        });

        w4_pm = findViewById(R.id.w4_pm);
        w4_pmm = new LookTimeModel(false, w4_pm, 4);
        findViewById(R.id.w4_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w4_pmm);
            }
        });

        w5_pm = findViewById(R.id.w5_pm);
        w5_pmm = new LookTimeModel(false, w5_pm, 5);
        findViewById(R.id.w5_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w5_pmm);
            }
        });

        w6_pm = findViewById(R.id.w6_pm);
        w6_pmm = new LookTimeModel(false, w6_pm, 6);
        findViewById(R.id.w6_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w6_pmm);
            }
        });

        w7_pm = findViewById(R.id.w7_pm);
        w7_pmm = new LookTimeModel(false, w7_pm, 7);
        findViewById(R.id.w7_pm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w7_pmm);
            }
        });

        // The wm row follows the same pattern. A wrong day number here would save this slot inside
        // another day's list.
        w1_wm = findViewById(R.id.w1_wm);
        w1_wmm = new LookTimeModel(false, w1_wm, 1);
        findViewById(R.id.w1_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w1_wmm);
            }
        });

        w2_wm = findViewById(R.id.w2_wm);
        w2_wmm = new LookTimeModel(false, w2_wm, 2);
        findViewById(R.id.w2_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w2_wmm);
            }
        });

        w3_wm = findViewById(R.id.w3_wm);
        w3_wmm = new LookTimeModel(false, w3_wm, 3);
        findViewById(R.id.w3_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w3_wmm);
            }
        });

        w4_wm = findViewById(R.id.w4_wm);
        w4_wmm = new LookTimeModel(false, w4_wm, 4);
        findViewById(R.id.w4_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w4_wmm);
            }
        });

        w5_wm = findViewById(R.id.w5_wm);
        w5_wmm = new LookTimeModel(false, w5_wm, 5);
        findViewById(R.id.w5_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w5_wmm);
            }
        });

        w6_wm = findViewById(R.id.w6_wm);
        w6_wmm = new LookTimeModel(false, w6_wm, 6);
        findViewById(R.id.w6_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w6_wmm);
            }
        });

        w7_wm = findViewById(R.id.w7_wm);
        w7_wmm = new LookTimeModel(false, w7_wm, 7);
        findViewById(R.id.w7_wm_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(w7_wmm);
            }
        });
        // The fetch starts only after all 21 models exist, because its success callback runs
        // setData, which writes to every one of them.
        getHttpData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 512: returning from the announcement editor
        if (requestCode == 512 && resultCode == RESULT_OK) {
            // A reload runs setData again, which only turns on slots marked "current". It does not
            // switch off slots that are already on.
            getHttpData();
        }
    }

    /**
     * Loads the whole schedule and the announcement. The request body is the map holding only the
     * utoken from shared preferences, turned into JSON by JsonUtils. The reply body is
     * DES-encrypted and must be decrypted before any field can be read.
     */
    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://api.clinic.example/Doctor_API_2_0//Home/ServiceTime/index",
                json, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    // If decryption throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only the exact string "successed" counts. Any other value leaves the grid, mDesc
                // and the announcement unchanged.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");

                    // The data object holds one entry per day under keys w1 to w7, each parsed
                    // into a DayModel. Key numbers line up with the day numbers given to the
                    // models in initView.
                    String a1 = JsonUtils.getSinglePara(data, "w1");
                    wdata1 = JSON.parseObject(a1, DayModel.class);
                    String a2 = JsonUtils.getSinglePara(data, "w2");
                    wdata2 = JSON.parseObject(a2, DayModel.class);

                    String a3 = JsonUtils.getSinglePara(data, "w3");
                    wdata3 = JSON.parseObject(a3, DayModel.class);

                    String a4 = JsonUtils.getSinglePara(data, "w4");
                    wdata4 = JSON.parseObject(a4, DayModel.class);

                    String a5 = JsonUtils.getSinglePara(data, "w5");
                    wdata5 = JSON.parseObject(a5, DayModel.class);

                    String a6 = JsonUtils.getSinglePara(data, "w6");
                    wdata6 = JSON.parseObject(a6, DayModel.class);

                    String a7 = JsonUtils.getSinglePara(data, "w7");
                    wdata7 = JSON.parseObject(a7, DayModel.class);
                    // All seven wdata fields must be set before this call, since setData reads
                    // every one of them.
                    setData();
                    // mDesc is stored as sent, empty or not. The prompt below is shown only in the
                    // view and is never handed to the editor as the doctor's text.
                    mDesc = JsonUtils.getSinglePara(data, "desc");
                    if (TextUtils.isEmpty(mDesc)) {
                        outpatientAnnouncement.setText("可设置门诊公告，告知患者您的门诊地点及门诊号名称");
                    } else {
                        outpatientAnnouncement.setText(mDesc);
                        // ScrollingMovementMethod lets the announcement scroll inside the TextView
                        // when it is longer than the visible area.
                        outpatientAnnouncement.setMovementMethod(ScrollingMovementMethod.getInstance());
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
     * Applies the fetched state to the grid. For each day and slot whose DayModel value equals
     * "current", the model's check becomes true, its image switches to look_time_ok and its day is
     * set to the same number it got in initView. Any other value leaves the slot as it was, so
     * nothing here turns a slot off.
     */
    private void setData() {
        // Each day's DayModel and its am, pm and wm values must be non-null here, since equals is
        // called on them.
        if (wdata1.am.equals("current")) {
            w1_amm.check = true;
            w1_am.setImageResource(R.drawable.look_time_ok);
            w1_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w1_amm.day = 1;
        }
        if (wdata1.pm.equals("current")) {
            w1_pmm.check = true;
            w1_pm.setImageResource(R.drawable.look_time_ok);
            w1_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w1_pmm.day = 1;
        }
        if (wdata1.wm.equals("current")) {
            w1_wmm.check = true;
            w1_wm.setImageResource(R.drawable.look_time_ok);
            w1_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w1_wmm.day = 1;
        }
        if (wdata2.am.equals("current")) {
            w2_amm.check = true;
            w2_am.setImageResource(R.drawable.look_time_ok);
            w2_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w2_amm.day = 2;
        }
        if (wdata2.pm.equals("current")) {
            w2_pmm.check = true;
            w2_pm.setImageResource(R.drawable.look_time_ok);
            w2_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w2_pmm.day = 2;
        }
        if (wdata2.wm.equals("current")) {
            w2_wmm.check = true;
            w2_wm.setImageResource(R.drawable.look_time_ok);
            w2_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w2_wmm.day = 2;
        }
        if (wdata3.am.equals("current")) {
            w3_amm.check = true;
            w3_am.setImageResource(R.drawable.look_time_ok);
            w3_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w3_amm.day = 3;
        }
        if (wdata3.pm.equals("current")) {
            w3_pmm.check = true;
            w3_pm.setImageResource(R.drawable.look_time_ok);
            w3_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w3_pmm.day = 3;
        }
        if (wdata3.wm.equals("current")) {
            w3_wmm.check = true;
            w3_wm.setImageResource(R.drawable.look_time_ok);
            w3_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w3_wmm.day = 3;
        }
        if (wdata4.am.equals("current")) {
            w4_amm.check = true;
            w4_am.setImageResource(R.drawable.look_time_ok);
            w4_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w4_amm.day = 4;
        }
        if (wdata4.pm.equals("current")) {
            w4_pmm.check = true;
            w4_pm.setImageResource(R.drawable.look_time_ok);
            w4_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w4_pmm.day = 4;
        }
        if (wdata4.wm.equals("current")) {
            w4_wmm.check = true;
            w4_wm.setImageResource(R.drawable.look_time_ok);
            w4_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w4_wmm.day = 4;
        }
        if (wdata5.am.equals("current")) {
            w5_amm.check = true;
            w5_am.setImageResource(R.drawable.look_time_ok);
            w5_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w5_amm.day = 5;
        }
        if (wdata5.pm.equals("current")) {
            w5_pmm.check = true;
            w5_pm.setImageResource(R.drawable.look_time_ok);
            w5_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w5_pmm.day = 5;
        }
        if (wdata5.wm.equals("current")) {
            w5_wmm.check = true;
            w5_wm.setImageResource(R.drawable.look_time_ok);
            w5_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w5_wmm.day = 5;
        }
        if (wdata6.am.equals("current")) {
            w6_amm.check = true;
            w6_am.setImageResource(R.drawable.look_time_ok);
            w6_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w6_amm.day = 6;
        }
        if (wdata6.pm.equals("current")) {
            w6_pmm.check = true;
            w6_pm.setImageResource(R.drawable.look_time_ok);
            w6_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w6_pmm.day = 6;
        }
        if (wdata6.wm.equals("current")) {
            w6_wmm.check = true;
            w6_wm.setImageResource(R.drawable.look_time_ok);
            w6_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w6_wmm.day = 6;
        }
        if (wdata7.am.equals("current")) {
            w7_amm.check = true;
            w7_am.setImageResource(R.drawable.look_time_ok);
            w7_amm.imageView.setImageResource(R.drawable.look_time_ok);
            w7_amm.day = 7;
        }
        if (wdata7.pm.equals("current")) {
            w7_pmm.check = true;
            w7_pm.setImageResource(R.drawable.look_time_ok);
            w7_pmm.imageView.setImageResource(R.drawable.look_time_ok);
            w7_pmm.day = 7;
        }
        // Last of the 21 checks. For example, a reply whose w7 entry has wm equal to "current"
        // ends with w7_wmm.check true and the w7_wm image showing look_time_ok.
        if (wdata7.wm.equals("current")) {
            w7_wmm.check = true;
            w7_wm.setImageResource(R.drawable.look_time_ok);
            w7_wmm.imageView.setImageResource(R.drawable.look_time_ok);
            w7_wmm.day = 7;
        }

    }

    /**
     * Handles one tap. The image is chosen from the old check value first, so a checked slot shows
     * look_time_no and an unchecked one shows look_time_ok. The flag is then flipped to match, and
     * the day number picks which list to rebuild and send.
     */
    private void selectTime(LookTimeModel data) {
        if (data.check) {
            data.imageView.setImageResource(R.drawable.look_time_no);
        } else {
            data.imageView.setImageResource(R.drawable.look_time_ok);
        }
        // The flag is flipped after the image so both end in the new state. The day lists built
        // below read this new value.
        boolean check = !data.check;
        data.check = check;
        // Recorded before upData runs so the request can capture it for rollback.
        lastToggled = data;
        // Each case rebuilds the list in the fixed order am, pm, wm. On day 3 with am already on,
        // tapping pm gives w3 = [am, pm], sent under key w3. Tapping am off afterwards gives [pm].
        // Turning all three off sends an empty list.
        switch (data.day) {
            case 1:
                w1.clear();
                if (w1_amm.check) {
                    w1.add("am");
                }
                if (w1_pmm.check) {
                    w1.add("pm");
                }

                if (w1_wmm.check) {
                    w1.add("wm");
                }
                upData(w1, "w1");
                break;
            case 2:
                w2.clear();
                if (w2_amm.check) {
                    w2.add("am");
                }
                if (w2_pmm.check) {
                    w2.add("pm");
                }

                if (w2_wmm.check) {
                    w2.add("wm");
                }
                upData(w2, "w2");
                break;
            case 3:
                w3.clear();
                if (w3_amm.check) {
                    w3.add("am");
                }
                if (w3_pmm.check) {
                    w3.add("pm");
                }

                if (w3_wmm.check) {
                    w3.add("wm");
                }
                upData(w3, "w3");
                break;
            case 4:
                w4.clear();
                if (w4_amm.check) {
                    w4.add("am");
                }
                if (w4_pmm.check) {
                    w4.add("pm");
                }

                if (w4_wmm.check) {
                    w4.add("wm");
                }
                upData(w4, "w4");
                break;
            case 5:
                w5.clear();
                if (w5_amm.check) {
                    w5.add("am");
                }
                if (w5_pmm.check) {
                    w5.add("pm");
                }

                if (w5_wmm.check) {
                    w5.add("wm");
                }
                upData(w5, "w5");
                break;
            case 6:
                w6.clear();
                if (w6_amm.check) {
                    w6.add("am");
                }
                if (w6_pmm.check) {
                    w6.add("pm");
                }

                if (w6_wmm.check) {
                    w6.add("wm");
                }
                upData(w6, "w6");
                break;
            case 7:
                w7.clear();
                if (w7_amm.check) {
                    w7.add("am");
                }
                if (w7_pmm.check) {
                    w7.add("pm");
                }

                if (w7_wmm.check) {
                    w7.add("wm");
                }
                upData(w7, "w7");
                break;
            // A model whose day is outside 1 to 7 only changes its image and flag locally and is
            // never saved.
            default:

                break;
        }

    }

    /**
     * Undoes a tap that the server refused or that failed to send. The flag is flipped back and
     * the image is set from the restored flag. The day list is not rebuilt here; the next tap on
     * that day rebuilds it from the flags.
     */
    private void revertTime(LookTimeModel data) {
        data.check = !data.check;
        data.imageView.setImageResource(data.check ? R.drawable.look_time_ok : R.drawable.look_time_no);
    }

    /**
     * Saves one day's slot list. The body holds only utoken and the tapped day's key, so the other
     * six days are not sent.
     */
    private void upData(List<String> datas, String w) {
        // Copied into a final local so the callback rolls back the slot this request was for, even
        // if another tap changes lastToggled before the reply arrives.
        final LookTimeModel toggled = lastToggled;

        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put(w, datas);
        // The list is serialized into a String here, so later clear and add calls on the same list
        // by another tap cannot change a body that has already been built.
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://api.clinic.example/Doctor_API_2_0//Home/ServiceTime/save",
                json, RequestMethod.POST.toString());
        // Saves go through HttpUtilsNoWait, while the initial fetch uses HttpUtils. Both report
        // back through the same HttpListener callbacks.
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any operate value other than "successed" rolls the slot back, so the tapped slot
                // returns to its state before the tap.
                if (!"successed".equals(JsonUtils.getSinglePara(result, "operate"))) {
                    if (toggled != null) {
                        revertTime(toggled);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A failure at the network level is treated the same as a refused save and undoes
                // the tap.
                if (toggled != null) {
                    revertTime(toggled);
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }
}
