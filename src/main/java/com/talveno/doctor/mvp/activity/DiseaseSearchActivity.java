package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.IntractableCaseListAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.IntractableListModel;
import com.talveno.doctor.mvp.model.PersonalHisComorbid;
import com.talveno.doctor.mvp.viewmodel.DiseaseSearchViewModel;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: come_from 为 TYPE_OF_PERSONAL_DISEASE / TYPE_OF_BODY 时按名称联想疾病, 点击添加给患者;
 * TYPE_OF_INTRACTABLE 时按患者姓名搜索难愈病例
 */
public class DiseaseSearchActivity extends BaseActivity {
    private EditText etSearch;
    private ListView lvDisease;
    private RecyclerView rcyCase;
    private TextView tvNoData;

    private DiseaseSearchViewModel viewModel;
    private String comeFrom;
    /**
     * The patient the chosen name is added to; read from the intent and passed unchanged to
     * addBody or addDisease.
     */
    private String patientid;
    /**
     * The current text of the search box; set before each request and reused by showNoData, so the
     * message names what was typed.
     */
    private String keyword;
    // 正在添加的名称
    private String addName;
    /**
     * Backs diseaseAdapter, so it is cleared and refilled in place; replacing the list object
     * would leave the adapter showing the old one. caseList and caseAdapter follow the same rule.
     */
    private List<String> diseaseList = new ArrayList<>();
    private ArrayAdapter<String> diseaseAdapter;
    private List<IntractableListModel> caseList = new ArrayList<>();
    private IntractableCaseListAdapter caseAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_disease_search;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        comeFrom = getIntent().getStringExtra("come_from");
        patientid = getIntent().getStringExtra("patientid");
        etSearch = findView(R.id.search_edit);
        lvDisease = findView(R.id.search_disease_list);
        rcyCase = findView(R.id.search_case_list);
        tvNoData = findView(R.id.search_no_data);
        // The hint comes from the caller, so each entry point can label the box differently.
        etSearch.setHint(getIntent().getStringExtra("text_hint"));
        findView(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(DiseaseSearchActivity.this);
            }
        });
        initData();
    }

    /**
     * Only the exact string "TYPE_OF_INTRACTABLE" selects case search; a null or any other
     * come_from means a name search.
     */
    private boolean isIntractable() {
        return TextUtils.equals(comeFrom, "TYPE_OF_INTRACTABLE");
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(DiseaseSearchViewModel.class);
        diseaseAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, diseaseList);
        lvDisease.setAdapter(diseaseAdapter);
        lvDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept because the add response carries only the new record's id, and the finish
                // event needs both the id and the name.
                addName = diseaseList.get(position);
                // "TYPE_OF_BODY" adds a body entry; any other come_from, including null, adds a
                // disease.
                if (TextUtils.equals(comeFrom, "TYPE_OF_BODY")) {
                    viewModel.addBody(patientid, addName);
                } else {
                    viewModel.addDisease(patientid, addName);
                }
            }
        });
        rcyCase.setLayoutManager(new LinearLayoutManager(this));
        caseAdapter = new IntractableCaseListAdapter(this, caseList);
        caseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 跳转到融云聊天页面
                IntractableListModel model = caseList.get(position);
                // The path ends with the lowercased group conversation type, and the query carries
                // shareid, title, doctorName, hospital and patientName, which are the values
                // IntractableCaseActivity reads from its intent URI.
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("intractableCase")
                        .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                        .appendQueryParameter("targetId", model.groupid)
                        .appendQueryParameter("title", "疑难病例")
                        .appendQueryParameter("shareid", model.shareid)
                        .appendQueryParameter("doctorName", model.doctorname)
                        .appendQueryParameter("hospital", model.hospital)
                        .appendQueryParameter("patientName", model.name)
                        .appendQueryParameter("senderUserId", model.unquid)
                        .build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        rcyCase.setAdapter(caseAdapter);

        viewModel.getData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // A null result is treated as empty: the list is cleared and the no-data label is
                // shown instead of leaving stale suggestions.
                diseaseList.clear();
                if (strings != null) {
                    diseaseList.addAll(strings);
                }
                diseaseAdapter.notifyDataSetChanged();
                // Both observers call showNoData, but only one list is visible for a given
                // come_from, so the label follows the visible list.
                showNoData(diseaseList.isEmpty());
            }
        });
        viewModel.intractableSearchLiveData.observe(this, new Observer<List<IntractableListModel>>() {
            @Override
            public void onChanged(List<IntractableListModel> models) {
                caseList.clear();
                if (models != null) {
                    caseList.addAll(models);
                }
                caseAdapter.notifyDataSetChanged();
                showNoData(caseList.isEmpty());
            }
        });
        viewModel.addDiseaseLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // 失败为null; 空回复已转为"该数据已添加"; 其余为新记录的cid
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The duplicate marker only shows a toast and keeps the screen open; any other
                // non-empty value is taken as the new record's cid.
                if (s.equals("该数据已添加")) {
                    showToast(s);
                } else {
                    // Pairs the returned cid with addName in a PersonalHisComorbid and broadcasts
                    // it on EventBus before closing this screen.
                    EventBus.getDefault().post(new EventBusUtil("disease_search_finish", new PersonalHisComorbid(s, addName)));
                    remove(DiseaseSearchActivity.this);
                }
            }
        });
        // Exactly one list is visible, and the choice stays fixed because comeFrom is read once in
        // initView.
        lvDisease.setVisibility(isIntractable() ? View.GONE : View.VISIBLE);
        rcyCase.setVisibility(isIntractable() ? View.VISIBLE : View.GONE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = etSearch.getText().toString();
                // An empty box clears both lists and hides the no-data label without sending a
                // request, so an empty query never reaches the server.
                if (TextUtils.isEmpty(keyword)) {
                    diseaseList.clear();
                    diseaseAdapter.notifyDataSetChanged();
                    caseList.clear();
                    caseAdapter.notifyDataSetChanged();
                    showNoData(false);
                } else {
                    // Every non-empty change sends a request; its result arrives through the
                    // observers registered above.
                    getHttpData();
                }
            }
        });
    }

    /**
     * Chooses the search with the same tests the tap handler uses: intractable cases first, then
     * body, otherwise disease.
     */
    private void getHttpData() {
        if (isIntractable()) {
            viewModel.getIntractableSearchData(keyword);
        } else if (TextUtils.equals(comeFrom, "TYPE_OF_BODY")) {
            viewModel.getBodySearchData(keyword);
        } else {
            viewModel.getDiseaseSearchData(keyword);
        }
    }

    private void showNoData(boolean show) {
        tvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set only when the label is shown; for the keyword abc it reads 没有找到"abc".
        if (show) {
            tvNoData.setText("没有找到\"" + keyword + "\"");
        }
    }
}
