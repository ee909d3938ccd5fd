/*
 * Runs a live search over follow-up records: after every edit, the whole current text, empty
 * included, goes to the presenter. The presenter then calls back one of three view methods.
 * showNoData swaps the list for an empty-state panel. showRevisitSearchData and
 * showRevisitHistorySearchData each put their own adapter on the one shared RecyclerView, and
 * their row clicks open different activities. initView gives the presenter the "status" extra
 * through selectStatus before calling its initView, and only after both does it attach the text
 * listener.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitAdapter;
import com.talveno.doctor.adapter.RevisitHistoryAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.mvp.presenter.RevisitSearchPresenter;
import com.talveno.doctor.mvp.presenter.RevisitSearchPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitSearchView;
import com.talveno.doctor.mvp.viewmodel.RevisitSearchHistoryViewModel;
import com.talveno.doctor.mvp.viewmodel.RevisitSearchViewModel;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 随访搜索
 */
public class RevisitSearchActivity extends BaseActivity implements RevisitSearchView {
    @BindView(R.id.revisit_search_edit)
    EditText revisitSearchEdit;
    @BindView(R.id.revisit_close_click)
    TextView revisitCloseClick;
    @BindView(R.id.revisit_search_rcy)
    RecyclerView revisitSearchRcy;
    @BindView(R.id.revisit_search_no_data)
    LinearLayout revisitSearchNoData;

    private RevisitSearchPresenter presenter;
    /**
     * Backing list for the follow-up result adapter; it is cleared and refilled in place, so the
     * click listener's position lookups read the same rows the adapter displays.
     */
    private List<RevisitIndexModel> revisitIndexModels = new ArrayList<>();
    private List<RevisitHistoryModel> revisitHistoryModels = new ArrayList<>();

    @Override
    protected void initView() {
        goneTitle(true);
        // Both view models come from ViewModelProviders scoped to this activity, so they are kept
        // across configuration changes and handed to the presenter together.
        presenter = new RevisitSearchPresenterImpl(this, ViewModelProviders.of(this).get(RevisitSearchHistoryViewModel.class),
                ViewModelProviders.of(this).get(RevisitSearchViewModel.class));
        // Passed on unchanged; it is null if the starting intent carries no "status" extra.
        String status = getIntent().getStringExtra("status");
        presenter.selectStatus(status);
        presenter.initView();
        // 搜索实时根据输入进行搜索
        revisitSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches send the full current text, so clearing the box also issues a
                // request, with an empty string.
                if (!TextUtils.isEmpty(revisitSearchEdit.getText())) {
                    presenter.getHttpData(revisitSearchEdit.getText().toString());
                } else {
                    presenter.getHttpData(revisitSearchEdit.getText().toString());
                }
            }
        });
        // Focus plus an always-visible soft keyboard lets the user type as soon as the screen
        // opens.
        revisitSearchEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void showNoData() {
        revisitSearchRcy.setVisibility(View.GONE);
        revisitSearchNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRevisitSearchData(List<RevisitIndexModel> returnData) {
        revisitSearchRcy.setVisibility(View.VISIBLE);
        revisitSearchNoData.setVisibility(View.GONE);
        // Clearing and then adding keeps the same list object, so earlier results are dropped
        // rather than appended.
        revisitIndexModels.clear();
        revisitIndexModels.addAll(returnData);
        // A fresh adapter and layout manager are set on every result, replacing whatever the list
        // held, including history rows.
        RevisitAdapter revisitAdapter = new RevisitAdapter(revisitIndexModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        revisitSearchRcy.setLayoutManager(linearLayoutManager);
        revisitSearchRcy.setAdapter(revisitAdapter);
        revisitAdapter.setOnItemClickListener(new RevisitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The record's revisitid travels under the key "visitid".
                bundle.putString("visitid", revisitIndexModels.get(position).revisitid);
                bundle.putString("tokenid", revisitIndexModels.get(position).tokenid);
                bundle.putString("isrecord", revisitIndexModels.get(position).isrecord);
                bundle.putString("realname", revisitIndexModels.get(position).realname);
                //进入im页面
                Intent intent = new Intent(RevisitSearchActivity.this, RevisitInfoActivity.class);
                // The conversation type is the lowercase name of PRIVATE, and the chat target is
                // the row's tokenid, the same value stored under "tokenid" in the bundle.
                intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                intent.putExtra("targetId", revisitIndexModels.get(position).tokenid);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showRevisitHistorySearchData(List<RevisitHistoryModel> returnData) {
        revisitSearchRcy.setVisibility(View.VISIBLE);
        revisitSearchNoData.setVisibility(View.GONE);
        // Same in-place refill as the follow-up list, so positions from the click listener index
        // this list.
        revisitHistoryModels.clear();
        revisitHistoryModels.addAll(returnData);
        RevisitHistoryAdapter revisitHistoryAdapter = new RevisitHistoryAdapter(revisitHistoryModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        revisitSearchRcy.setLayoutManager(linearLayoutManager);
        revisitSearchRcy.setAdapter(revisitHistoryAdapter);
        revisitHistoryAdapter.setOnItemClickListener(new RevisitHistoryAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // History rows open RevisitNameActivity with only the row's realname and
                // patientid, not the chat extras used for follow-up rows.
                RevisitHistoryModel revisitHistoryModel = revisitHistoryModels.get(position);
                Intent intent = new Intent(RevisitSearchActivity.this, RevisitNameActivity.class);
                intent.putExtra("name", revisitHistoryModel.realname);
                intent.putExtra("patientid", revisitHistoryModel.patientid);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.revisit_close_click)
    public void onViewClicked() {
        // The keyboard is hidden against the edit box's window token before the activity is passed
        // to remove, so it does not stay on screen afterwards.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(revisitSearchEdit.getWindowToken(), 0);
        remove(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_search;
    }
}
