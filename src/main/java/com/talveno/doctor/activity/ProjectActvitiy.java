/*
 * Lists research projects and opens the group list of a tapped project for the patient passed in.
 * initView reads patientid and starts one request for all projects. The reply body is parsed with
 * fastjson into rows, and the adapter and its click listener are created only when that reply
 * arrives. A tap passes patientid and the row's pid on to ProjectFzInfoListAct. A failed request
 * shows a short load-failed toast.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.FzAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.FzBean;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectActvitiy extends BaseActivity {
    @BindView(R.id.fz_rv)
    RecyclerView recyclerView;
    private String patientid;

    @Override
    protected void initView() {
        setTitle("研究项目");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        patientid = getIntent().getStringExtra("patientid");
        initHttpData();

    }

    private void initHttpData() {
        RetrofitSingleton.get(true).getProjectLists().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // dataBeans is final so the click listener can look up the tapped row's pid in the
                // same list the adapter shows.
                final List<FzBean.DataBean> dataBeans = JSONObject.parseArray(response.body(), FzBean.DataBean.class);
                final FzAdapter fzAdapter = new FzAdapter(dataBeans);
                recyclerView.setAdapter(fzAdapter);
                fzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(ProjectActvitiy.this, ProjectFzInfoListAct.class)
                                .putExtra("patientid", patientid)
                                .putExtra("pid", dataBeans.get(position).getPid()));
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ProjectActvitiy.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_yjfz;
    }

}
