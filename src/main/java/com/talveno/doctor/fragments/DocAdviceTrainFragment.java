/*
 * Shows a patient's relaxation-training music and sleep schedule, and opens the editors for each.
 * initHttpData posts the token and patient id, DES-decrypts the reply and, when "operate" is
 * "successed", reads the music name and id and the config fields hour, minute, sleep and up. The
 * music id and the hour, minute and bedtime values are kept in fields and handed to the editors
 * when a row is tapped. Data loads once in initView and again when either save event arrives;
 * onResume does not reload. Until the first load succeeds, those fields are null and the editors
 * receive null extras.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.ModifySleepTimeActivity;
import com.talveno.doctor.activity.MultipleOptionsActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class DocAdviceTrainFragment extends BaseFragment {
    @BindView(R.id.ll_relax_train)
    LinearLayout llRelaxTrain;
    @BindView(R.id.ll_sleep_time)
    LinearLayout llSleepTime;
    @BindView(R.id.tv_train_name)
    TextView tvTrainName;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    private String patientid;
    private String musicId;
    /**
     * Filled from the "hour", "minute" and "sleep" config fields on each successful load and
     * passed unchanged to ModifySleepTimeActivity.
     */
    private String bedtime,hour,minute;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        patientid = getArguments().getString("patientid");
        // This is the only load during the lifecycle; later refreshes come from the events in
        // onEventDocAdviceTrainFr.
        initHttpData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        map.put("patientid", patientid);
        String json = JsonUtils.mapToJson(map);
        RequestObject objRequest = new RequestObject("https://api.clinic.example/Doctor_API_2_0//PatientManage/DoctorAdvice/trainNew", json, RequestMethod.POST.toString());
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
                    String config = JsonUtils.getSinglePara(data, "config");
                    hour = JsonUtils.getSinglePara(config, "hour");
                    minute = JsonUtils.getSinglePara(config, "minute");
                    bedtime = JsonUtils.getSinglePara(config, "sleep");
                    String wakeup = JsonUtils.getSinglePara(config, "up");
                    String music = JsonUtils.getSinglePara(data, "music");
                    musicId = JsonUtils.getSinglePara(music, "musicId");
                    String musicName = JsonUtils.getSinglePara(music, "musicName");
                    // An empty music name leaves whatever text the view already shows.
                    if (!TextUtils.isEmpty(musicName)) {
                        tvTrainName.setText(musicName);
                    }

                    // The exchange_txt_hint resource is filled with four arguments in the order
                    // hour, minute, bedtime, wakeup. Its result is then parsed as HTML, so markup
                    // in the resource shapes the displayed text.
                    String train_time_hint = String.format(getResources().getString(R.string.exchange_txt_hint), hour, minute, bedtime, wakeup);
                    tvSleepTime.setText(CommentUtil.htmlToText(train_time_hint));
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
     * The training row opens MultipleOptionsActivity with the current music id and ismusic set to
     * true. The sleep row opens ModifySleepTimeActivity with the last loaded hour, minute and
     * bedtime.
     */
    @OnClick({R.id.ll_relax_train, R.id.ll_sleep_time})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_relax_train:
                Intent intent = new Intent(getFragmentContext(), MultipleOptionsActivity.class);
                intent.putExtra("patientid", patientid);
                intent.putExtra("musicId", musicId);
                intent.putExtra("ismusic", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                break;
            case R.id.ll_sleep_time:
                Intent intentSleep = new Intent(getFragmentContext(), ModifySleepTimeActivity.class);
                intentSleep.putExtra("patientid", patientid);
                intentSleep.putExtra("hour", hour);
                intentSleep.putExtra("minute", minute);
                intentSleep.putExtra("bedtime", bedtime);
                startActivity(intentSleep);
                getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                break;
        }

    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_doc_advice_train;
    }

    /**
     * Either save message triggers the same full reload, so the music name and the sleep text both
     * refresh after either editor saves.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDocAdviceTrainFr(EventBusUtil event) {
        switch (event.getMsg()) {
            case "TrainMusicSaveSuccess":
                initHttpData();
                break;
            case "SleepTimeSaveSuccess":
                initHttpData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so that events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
