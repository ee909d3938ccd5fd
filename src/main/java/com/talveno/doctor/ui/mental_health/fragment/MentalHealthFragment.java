/*
 * Reads the assessment id and token from its arguments, then fills the tips text from the server
 * as soon as the view is built. It wires two buttons: one asks the server whether the doctor may
 * take the case, and the other sends the typed reply. All three requests run asynchronously
 * through RetrofitSingleton, and only their success callbacks are handled here. A successful reply
 * clears the input and loads the tips again.
 */
package com.talveno.doctor.ui.mental_health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.model.QueryMentalCallBean;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 心理健康: 心理测评的规则提示, 查询是否允许接诊, 提交医生的测评回复
 */
public class MentalHealthFragment extends BaseFragment {
    private TextView tvTips;
    private EditText etContent;

    /**
     * Set only from the arguments in initView, and sent with every request below.
     */
    private String mentalid;
    /**
     * Sent only with the start query.
     */
    private String tokenid;

    /**
     * The only place the arguments are filled in; a fragment created any other way has null
     * arguments, and initView would then throw.
     */
    public static MentalHealthFragment newInstance(String mentalid, String tokenid) {
        MentalHealthFragment fragment = new MentalHealthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mentalid", mentalid);
        bundle.putString("tokenid", tokenid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_mental_health;
    }

    @Override
    protected void initView() {
        mentalid = getArguments().getString("mentalid");
        tokenid = getArguments().getString("tokenid");
        tvTips = view.findViewById(R.id.mental_tips);
        etContent = view.findViewById(R.id.mental_content);
        view.findViewById(R.id.mental_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callStart();
            }
        });
        view.findViewById(R.id.mental_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack();
            }
        });
        // Runs after tvTips is assigned, because its callback writes to it.
        getHttpData();
    }

    /**
     * 查询心理测评规则
     */
    private void getHttpData() {
        RetrofitSingleton.get().queryMentalCall(mentalid).enqueue(new HsmCallBack<QueryMentalCallBean>() {
            @Override
            protected void onSuccess(Call<QueryMentalCallBean> call, QueryMentalCallBean response) {
                // A null body leaves the tips that are already shown.
                if (response != null) {
                    tvTips.setText(response.getTips());
                }
            }
        });
    }

    /**
     * 查询是否允许接诊
     */
    private void callStart() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mentalid", mentalid);
        map.put("tokenid", tokenid);
        // The response body is not read; the toast appears only on success, and any failure is
        // left to HsmCallBack.
        RetrofitSingleton.get().queryMentalCallStart(map).enqueue(new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                showToast("可以接诊");
            }
        });
    }

    /**
     * 医生心理测评回复
     */
    private void callBack() {
        String content = etContent.getText().toString();
        // Only an empty field is rejected before any request is sent; text made of spaces has
        // length and is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入回复内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mentalid", mentalid);
        map.put("content", content);
        RetrofitSingleton.get().queryMentalCallBack(map).enqueue(new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                showToast("回复成功");
                // The input is cleared only after success, so a failed send keeps the text for
                // another try.
                etContent.setText("");
                getHttpData();
            }
        });
    }
}
