/*
 * Runs one selection screen in one of four modes picked by intent extras: music, check items,
 * next-evaluation items, or treatment plan. initView reads the extras, which set the mode flags
 * and labels, before initHttpData, because the request URL and parameters depend on those flags.
 * Each response goes through SafeUtils.DESdecrypt and counts only when its "operate" value is
 * "successed"; its data is parsed into dataList, and for the last two modes also timeList, which
 * feed the lower list and a three-column time grid. Save dispatches by mode, getEvaIds turns the
 * tapped positions back into comma-joined ids, and a successful save posts an EventBus message and
 * closes the screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MultipleOptionAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.CheckOptionModel;
import com.talveno.doctor.model.docAdviceModel.EvaTimeModel;
import com.talveno.doctor.model.docAdviceModel.MultipleEvaModel;
import com.talveno.doctor.model.docAdviceModel.MultipleMusicModel;
import com.talveno.doctor.model.docAdviceModel.MultipleResModel;
import com.talveno.doctor.ui.recyclerview.GridItemDecoration;
import com.talveno.doctor.ui.recyclerview.SpaceItemDecoration;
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

public class MultipleOptionsActivity extends BaseActivity {
    @BindView(R.id.ll_evaluate_time)
    LinearLayout llEvaluateTime;
    @BindView(R.id.reciclerview_up)
    RecyclerView upRecyclerview;
    @BindView(R.id.reciclerview_down)
    RecyclerView downRecyclerview;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_selector_name)
    TextView tvSelectorame;

    /**
     * Holds model objects of whichever type the current mode loaded; getEvaIds casts them using
     * the same mode flags, so the list contents and the flags must agree.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Only ever receives EvaTimeModel entries; selectEvaPos indexes into it.
     */
    private List<Object> timeList = new ArrayList<>();
    /**
     * Tapped row positions stored as decimal strings, used by every mode except music, which keeps
     * its selection in the adapter's own list.
     */
    private List<String> selectItemList = new ArrayList<>();
    private MultipleOptionAdapter optionDataAdapter;
    private MultipleOptionAdapter evaTimeAdapter;
    /**
     * isMusic is tested before isCheck everywhere, so if both extras are true the screen behaves
     * as the music picker.
     */
    private boolean isMusic = false, isCheck = false;
    private String musicId, tempMusicId, inspectId, patientId;
    private boolean isEva;
    /**
     * -1 means no evaluation time has been tapped; sendEvaData refuses to save in that state.
     */
    private int selectEvaPos = -1;

    @Override
    protected void initView() {
        goneTitle(true);
        getIntentData();
        // The mode flags, patientId and musicId must already be read from the intent, since the
        // request URL and parameters are chosen from them.
        initHttpData();
    }

    /**
     * isEva is read only in the third branch, so it stays false in the music and check modes. Only
     * that branch changes tvSave's visibility; the other two modes keep whatever the layout gives
     * it.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        isMusic = intent.getBooleanExtra("ismusic", false);
        isCheck = intent.getBooleanExtra("ischeck", false);
        patientId = intent.getStringExtra("patientid");
        if (isMusic) {
            llEvaluateTime.setVisibility(View.GONE);
            tvSelectorame.setText("选择放松音乐");
            musicId = intent.getStringExtra("musicId");
        } else if (isCheck) {
            llEvaluateTime.setVisibility(View.GONE);
            inspectId = intent.getStringExtra("inspectId");
            tvSelectorame.setText("选择检查项");
        } else {
            isEva = intent.getBooleanExtra("isEva", false);
            llEvaluateTime.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            if (isEva) {
                tvSelectorame.setText("下一次睡眠评估项");
            } else {
                tvSelectorame.setText("治疗方案");
            }
        }
    }

    /**
     * Music mode also sends patientid and musicId, check mode sends only the token, and the other
     * two modes pick their endpoint from isEva.
     */
    private void initHttpData() {
        String httpUrl = "";
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        if (isMusic) {
            httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setMusic";
            params.put("patientid", patientId);
            params.put("musicId", musicId);
        } else if (isCheck) {
            httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/inspectOption";
        } else {
            if (isEva) {
                httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setEvaluation";
            } else {
                httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setResolve";
            }
        }
        String jsonParams = JsonUtils.mapToJson(params);
        HttpUtils.request(new RequestObject(httpUrl, jsonParams, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String decryptResult = null;
                try {
                    // If decryption throws, the exception is printed and decryptResult stays null.
                    decryptResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String state = JsonUtils.getSinglePara(decryptResult, "operate");
                if (state.equals("successed")) {
                    String data = JsonUtils.getSinglePara(decryptResult, "data");
                    // An empty data value or the literal "[]" leaves both lists and both recycler
                    // views as they were.
                    if (!TextUtils.isEmpty(data) && !CommentUtil.isEquals(data, "[]")) {
                        if (isMusic) {
                            List<MultipleMusicModel> lists = JSONObject.parseArray(data, MultipleMusicModel.class);
                            // Clearing before adding makes a reload replace the options instead of
                            // appending to them.
                            dataList.clear();
                            dataList.addAll(lists);
                            setDownRecyclerviewData();
                        } else if (isCheck) {
                            List<CheckOptionModel> lists = JSONObject.parseArray(data, CheckOptionModel.class);
                            dataList.clear();
                            dataList.addAll(lists);
                            setDownRecyclerviewData();
                        } else {
                            // In the evaluation and plan modes, data is an object holding a "time"
                            // array plus an "eva" or "resolve" array; each is checked on its own,
                            // so an empty time array still lets the items load and the reverse.
                            String time = JsonUtils.getSinglePara(data, "time");
                            if (!CommentUtil.isEquals(time, "[]")) {
                                List<EvaTimeModel> timeLists = JSONObject.parseArray(time, EvaTimeModel.class);
                                timeList.clear();
                                timeList.addAll(timeLists);
                                setUpRecyclerviewData();
                            }
                            String dataResult = "";
                            if (isEva) {
                                dataResult = JsonUtils.getSinglePara(data, "eva");
                            } else {
                                dataResult = JsonUtils.getSinglePara(data, "resolve");
                            }
                            if (!CommentUtil.isEquals(dataResult, "[]")) {
                                // The list is cleared only when an item array is present, so an
                                // empty one keeps the earlier contents.
                                dataList.clear();
                                List itemLists = null;
                                if (isEva) {
                                    itemLists = JSONObject.parseArray(dataResult, MultipleEvaModel.class);
                                } else {
                                    itemLists = JSONObject.parseArray(dataResult, MultipleResModel.class);
                                }
                                dataList.addAll(itemLists);
                                setDownRecyclerviewData();
                            }
                        }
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
     * Builds a fresh adapter over the shared dataList on each call. Tapping a row flips its
     * selected look and adds or removes its position as a string: music mode records it in the
     * adapter's list, other modes in selectItemList, matching where getEvaIds reads. Tapping row 2
     * twice adds "2", then removes it.
     */
    private void setDownRecyclerviewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        downRecyclerview.setLayoutManager(layoutManager);
        optionDataAdapter = new MultipleOptionAdapter(dataList, this);
        optionDataAdapter.setOnOptionItemClickListener(new MultipleOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MultipleOptionAdapter.MyViewHolder holder, int position) {
                if (isMusic) {
                    if (holder.llRoundBg.isSelected()) {
                        holder.llRoundBg.setSelected(false);
                        holder.imgSelect.setSelected(false);
                        // The contains checks keep each position in the list at most once, so an
                        // id appears only once in the joined result; remove is given the String,
                        // so it removes by value, not by index.
                        if (optionDataAdapter.getSelectItemList().contains("" + position))
                            optionDataAdapter.getSelectItemList().remove("" + position);

                    } else {
                        holder.llRoundBg.setSelected(true);
                        holder.imgSelect.setSelected(true);
                        if (!optionDataAdapter.getSelectItemList().contains("" + position))
                            optionDataAdapter.getSelectItemList().add("" + position);
                    }
                } else {
                    if (holder.llRoundBg.isSelected()) {
                        holder.llRoundBg.setSelected(false);
                        holder.imgSelect.setSelected(false);
                        if (selectItemList.contains("" + position))
                            selectItemList.remove("" + position);
                    } else {
                        holder.llRoundBg.setSelected(true);
                        holder.imgSelect.setSelected(true);
                        if (!selectItemList.contains("" + position))
                            selectItemList.add("" + position);
                    }
                }
            }
        });
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, (int) getResources().getDimension(R.dimen.my14dp), 0, 0);
        downRecyclerview.addItemDecoration(spaceItemDecoration);
        downRecyclerview.setAdapter(optionDataAdapter);
    }

    /**
     * A three-column grid that allows one selection: the previous holder is deselected and
     * recoloured before the tapped one is marked.
     */
    private void setUpRecyclerviewData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        upRecyclerview.setLayoutManager(layoutManager);
        evaTimeAdapter = new MultipleOptionAdapter(timeList, this);
        evaTimeAdapter.setOnEvaTimeClickListener(new MultipleOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MultipleOptionAdapter.MyViewHolder holder, int position) {
                // Null on the first tap, when nothing has been selected yet.
                if (evaTimeAdapter.getLastSelectEvaHolder() != null) {
                    evaTimeAdapter.getLastSelectEvaHolder().tvTime.setSelected(false);
                    evaTimeAdapter.getLastSelectEvaHolder().tvTime.setTextColor(ContextCompat.getColor(MultipleOptionsActivity.this, R.color.doc_advice_medicine_time_unselected));
                }
                holder.tvTime.setSelected(true);
                holder.tvTime.setTextColor(ContextCompat.getColor(MultipleOptionsActivity.this, R.color.doc_advice_medicine_time_selected));
                evaTimeAdapter.setLastSelectEvaHolder(holder);
                // Saving reads this stored position, not the holders' selected state.
                selectEvaPos = position;
            }
        });
        GridItemDecoration gridItemDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.my20dp), 3);
        upRecyclerview.addItemDecoration(gridItemDecoration);
        upRecyclerview.setAdapter(evaTimeAdapter);
    }

    @OnClick(R.id.ll_close)
    void onViewClicked(View view) {
        if (view.getId() == R.id.ll_close)
            remove(this);
    }

    /**
     * Builds the id string first; with nothing selected it shows a toast and sends no request. On
     * success it posts "TrainMusicSaveSuccess" and closes the screen.
     */
    private void sendMusicData() {
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("patientid", patientId);
        if (!TextUtils.isEmpty(getEvaIds())) {
            params.put("musicId", getEvaIds());
            String jsonParams = JsonUtils.mapToJson(params);
            HttpUtils.request(new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveMusic", jsonParams, RequestMethod.POST.toString()), this, new HttpListener() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    String decryptResult = null;
                    try {
                        decryptResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String state = JsonUtils.getSinglePara(decryptResult, "operate");
                    if (state.equals("successed")) {
                        EventBus.getDefault().post(new EventBusUtil("TrainMusicSaveSuccess"));
                        showToast("训练音乐保存成功");
                        remove(MultipleOptionsActivity.this);
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // On failure musicId is set back to tempMusicId and the user is told to try
                    // again.
                    musicId = tempMusicId;
                    showToast("保存失败，请重试");
                }

                @Override
                public void onFinish(int what) {

                }
            });
        } else {
            showToast("请选择检查项");
        }
    }

    /**
     * Checks the time before the items; if either is missing it shows a toast and returns before
     * any request is built. The chosen EvaTimeModel supplies num and type, and the ids go under
     * evaIds or resolveIds depending on isEva.
     */
    private void sendEvaData() {
        Map<String, String> params = new HashMap<>();
        if (selectEvaPos > -1) {
            // The cast matches because timeList is filled only from the EvaTimeModel parse.
            EvaTimeModel evaTimeModel = (EvaTimeModel) timeList.get(selectEvaPos);
            params.put("num", evaTimeModel.value);//时间
            params.put("type", evaTimeModel.type);//时间单位
        } else {
            showToast("请选择下一次睡眠评估时间");
            return;
        }

        if (!TextUtils.isEmpty(getEvaIds())) {
            if (isEva) {
                params.put("evaIds", getEvaIds());
            } else {
                params.put("resolveIds", getEvaIds());
            }
            params.put("utoken", SPUtils.getString(this, "utoken"));
            params.put("patientid", patientId);
        } else {
            showToast("请选择下一次睡眠评估项");
            return;
        }
        String jsonParams = JsonUtils.mapToJson(params);
        String httpUrl = "";
        if (isEva) {
            httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveEvaluation";
        } else {
            httpUrl = "https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveResolve";
        }
        HttpUtils.request(new RequestObject(httpUrl, jsonParams, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String decryptResult = null;
                try {
                    decryptResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String state = JsonUtils.getSinglePara(decryptResult, "operate");
                // Each mode posts its own event tag, so listeners can tell an evaluation save from
                // a treatment-plan save.
                if (state.equals("successed")) {
                    if (isEva) {
                        showToast("评估项保存成功");
                        EventBus.getDefault().post(new EventBusUtil("EvaSaveSuccess"));
                    } else {
                        showToast("治疗方案保存成功");
                        EventBus.getDefault().post(new EventBusUtil("ResolveSaveSuccess"));
                    }
                    remove(MultipleOptionsActivity.this);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                showToast("保存失败，请重试");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Sends the inspectId taken from the intent together with the comma-joined ids of the tapped
     * check items; with none tapped it shows a toast and sends nothing.
     */
    private void sendCheckData() {
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("inspectId", inspectId);
        if (!TextUtils.isEmpty(getEvaIds())) {
            params.put("inspectIds", getEvaIds());
            String jsonParams = JsonUtils.mapToJson(params);
            HttpUtils.request(new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveInspect", jsonParams, RequestMethod.POST.toString()), this, new HttpListener() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    String decryptResult = null;
                    try {
                        decryptResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String state = JsonUtils.getSinglePara(decryptResult, "operate");
                    if (state.equals("successed")) {
                        showToast("检查项保存成功");
                        EventBus.getDefault().post(new EventBusUtil("changeCheckModel"));
                        remove(MultipleOptionsActivity.this);
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    showToast("保存失败，请重试");
                }

                @Override
                public void onFinish(int what) {

                }
            });
        } else {
            showToast("请选择检查项");
        }
    }

    /**
     * Uses the same mode order as loading: music, then check, then evaluation or plan.
     */
    @OnClick(R.id.tv_save)
    void onViewClick(View view) {
        if (view.getId() == R.id.tv_save) {
            if (isMusic) {
                sendMusicData();
            } else if (isCheck) {
                sendCheckData();
            } else {
                sendEvaData();
            }
        }
    }

    /**
     * Maps each stored position back into dataList and joins that model's id with commas, in tap
     * order. Positions "0" and "2" over models with ids 11 and 15 build ",11,15", which becomes
     * "11,15"; no selection returns "". Positions refer to dataList as it was when the rows were
     * tapped.
     */
    private String getEvaIds() {
        String evaIds = "";
        if (isMusic) {
            // the adapter only exists once the music list has been loaded
            if (optionDataAdapter != null) {
                for (String evaId : optionDataAdapter.getSelectItemList()) {
                    MultipleMusicModel multipleBean = (MultipleMusicModel) dataList.get(Integer.parseInt(evaId));
                    evaIds += "," + multipleBean.musicId;
                }
            }
        } else {
            // The model type cast depends on isCheck and isEva, matching the type initHttpData
            // parsed into dataList.
            for (String evaId : selectItemList) {
                if (isCheck) {
                    CheckOptionModel optionBean = (CheckOptionModel) dataList.get(Integer.parseInt(evaId));
                    evaIds += "," + optionBean.inspectid;
                } else {
                    if (isEva) {
                        MultipleEvaModel multipleBean = (MultipleEvaModel) dataList.get(Integer.parseInt(evaId));
                        evaIds += "," + multipleBean.evaId;
                    } else {
                        MultipleResModel multipleBean = (MultipleResModel) dataList.get(Integer.parseInt(evaId));
                        evaIds += "," + multipleBean.resolveId;
                    }
                }

            }
        }
        // Drops the leading comma that the loop puts before the first id.
        if (!TextUtils.isEmpty(evaIds)) {
            evaIds = evaIds.substring(1);
        }
        return evaIds;
    }

    /**
     * Every call to finish plays the ac_no and ac_down transition as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_multiple_options;
    }
}
