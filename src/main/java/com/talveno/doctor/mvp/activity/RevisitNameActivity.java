/*
 * Shows a list of revisit entries for one patient and opens either a chat screen or the order
 * detail screen for the tapped entry. initView reads the display name and patient id from the
 * launching intent. It builds the presenter with this view and a RevisitNameViewModel and asks it
 * to load data. The presenter then answers through showNoData or showHaveData.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitHistoryNamesAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.lv.activity.ChatCustomActivity;
import com.talveno.doctor.mvp.model.RevisitNamesModel;
import com.talveno.doctor.mvp.presenter.RevisitNamePresenter;
import com.talveno.doctor.mvp.presenter.RevisitNamesPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitNamesView;
import com.talveno.doctor.mvp.viewmodel.RevisitNameViewModel;

import java.util.List;

public class RevisitNameActivity extends BaseActivity implements RevisitNamesView {

    @BindView(R.id.revisit_name_rcy)
    RecyclerView revisitNameRcy;
    @BindView(R.id.revisit_name_no_data_show)
    LinearLayout revisitNameNoDataShow;
    private RevisitNamePresenter presenter;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String patientid = intent.getStringExtra("patientid");
        setTitle(name);
        // The presenter must exist before initView and getHttpData are called on it. A missing
        // patientid extra reaches getHttpData as null.
        presenter = new RevisitNamesPresenterImpl(this, ViewModelProviders.of(this).get(RevisitNameViewModel.class));
        presenter.initView();
        presenter.getHttpData(patientid);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_name;
    }

    @Override
    public void showNoData() {
        revisitNameNoDataShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHaveData(List<RevisitNamesModel> models) {
        revisitNameRcy.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are made on each call, so each call replaces the
        // earlier list instead of adding to it.
        RevisitHistoryNamesAdapter adapter = new RevisitHistoryNamesAdapter(models, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        revisitNameRcy.setLayoutManager(mLayoutManager);
        revisitNameRcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new RevisitHistoryNamesAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The entry's resource value picks the screen. "online_imgtext" opens
                // ChatCustomActivity with the entry's revisitid, its tokenid as the rongyunkey
                // extra and its realname as title. Any other value, including null or empty, opens
                // RevisitPatientMedicineRecordActitivy with backMain false, so closing that screen
                // does not start MainActivity.
                String resource = models.get(position).resource;
                // The emptiness check comes first, so equals is never called on a null resource.
                if (!TextUtils.isEmpty(resource)) {
                    if (resource.equals("online_imgtext")) {
                        Intent intent = new Intent();
                        intent.setClass(RevisitNameActivity.this, ChatCustomActivity.class);
                        intent.putExtra("revisitid", models.get(position).revisitid);
                        intent.putExtra("rongyunkey", models.get(position).tokenid);
                        intent.putExtra("title", models.get(position).realname);
                        startActivity(intent);
                    } else {
                        RevisitPatientMedicineRecordActitivy.start(RevisitNameActivity.this, models.get(position).isrecord, models.get(position).revisitid, false);
                    }

                } else {
                    RevisitPatientMedicineRecordActitivy.start(RevisitNameActivity.this, models.get(position).isrecord, models.get(position).revisitid, false);
                }

            }
        });
    }
}
