/*
 * Lists the groups of one research project for one patient, and a tap adds the patient to a group
 * or removes them from it. initHttpData fetches the groups for patientid and pid and builds a new
 * Fz2Adapter from each non-empty reply. A tap sends celPatientGroup or savePatientGroup, and when
 * the server answers, initHttpData runs again so the rows show the selection the server now
 * reports. Failed requests are ignored. An empty or null body leaves whatever list is already on
 * screen.
 */
package com.talveno.doctor.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.Fz2Bean;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectFzInfoListAct extends BaseActivity {
    @BindView(R.id.fz_rv)
    RecyclerView recyclerView;
    private String pid;
    private String patientid;
    /**
     * Replaced by a fresh adapter on every successful reload rather than updated in place.
     */
    private Fz2Adapter adapter;

    @Override
    protected void initView() {
        setTitle("研究项目");
        pid = getIntent().getStringExtra("pid");
        patientid = getIntent().getStringExtra("patientid");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initHttpData();
    }

    private void initHttpData() {

        RetrofitSingleton.get(true).getProjectGroup(patientid, pid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a non-null, non-empty body is parsed. Otherwise the current adapter and its
                // rows stay as they are.
                if (response.body() != null && !response.body().isEmpty()) {
                    Log.i("xbc", "onResponse: " + response.body());
                    final List<Fz2Bean> fz2Beans = JSONObject.parseArray(response.body(), Fz2Bean.class);
                    adapter = new Fz2Adapter(fz2Beans);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                            // selected groups are removed, others are added, then the list is reloaded
                            if (fz2Beans.get(position).getIsselect().equals("Y")) {
                                // Rows flagged Y are sent to celPatientGroup with the row's pid
                                // and gid, and any other flag value takes the save path. Example:
                                // a row with isselect Y, pid p1 and gid g2 is sent for removal,
                                // and the reload then shows whatever flag the server returns for
                                // it.
                                RetrofitSingleton.get(true).celPatientGroup(patientid, fz2Beans.get(position).getPid(), fz2Beans.get(position).getGid()).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Retrofit calls onResponse for any HTTP reply, error
                                        // statuses included, so any reply triggers the reload.
                                        // Only a transport failure, which goes to onFailure, skips
                                        // it.
                                        initHttpData();
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                            } else {
                                RetrofitSingleton.get(true).savePatientGroup(patientid, fz2Beans.get(position).getPid(), fz2Beans.get(position).getGid()).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {

                                        initHttpData();

                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                            }

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_yjfz;
    }

}
