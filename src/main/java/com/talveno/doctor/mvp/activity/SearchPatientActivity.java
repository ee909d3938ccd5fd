/*
 * Shows a patient search screen whose list refreshes as the user types. Edits to the search field
 * are debounced, trimmed and passed to SearchPatientPresenterImpl, which answers through
 * showPatientListView or showEmpty. Tapping a patient either shows that patient's tips in a dialog
 * or opens prescribing for the patient id. The back control hides the keyboard and leaves the
 * screen. The list is filled once on entry with an empty query.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.PatientRecentEvaAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.presenter.SearchPatientPresenter;
import com.talveno.doctor.mvp.presenter.SearchPatientPresenterImpl;
import com.talveno.doctor.mvp.view.SearchPatientView;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPatientActivity extends BaseActivity implements SearchPatientView {

    private PatientRecentEvaAdapter mAdapter;
    private SearchPatientPresenter mPresenter;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    View noData;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_patient;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        StatusBarUtil.setWindowStatusBarColor(SearchPatientActivity.this, 0xFFFFFFFF);
        mPresenter = new SearchPatientPresenterImpl(SearchPatientActivity.this);
        // Typing "abc" quickly sends one search for "abc" 400 ms after the last key, not three
        // searches. debounce emits on a background scheduler, so observeOn brings each query back
        // to the main thread before the presenter is called.
        addDisposable(RxTextView.textChanges(mSearchEt)
                .map(CharSequence::toString)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((s) -> {
                    // Trimming makes "  abc " search as "abc", and whitespace-only input searches
                    // as an empty query.
                    String trim = s.trim();
                    mPresenter.searchPatient(trim);
                }));
        //数据设置
        mAdapter = new PatientRecentEvaAdapter(this, new ArrayList<>(), true);
        //点击事件
        mAdapter.setOnItemClickListener(new PatientRecentEvaAdapter.onItemClickListener() {
            @Override
            public void onClickItem(View view, int position) {
                // The adapter's list is read at click time, so the position indexes whatever list
                // was last set there. The cast expects PatientNewModel items.
                PatientNewModel patientNewModel = (PatientNewModel) mAdapter.getDataList().get(position);
                // A non-empty tips string replaces navigation: the dialog only displays the
                // message, and its button listener does nothing further.
                if (!TextUtils.isEmpty(patientNewModel.tips)) {
                    new AlertDialog(SearchPatientActivity.this).builder()
                            .setMsg(patientNewModel.tips)
                            .setTitle("提示")
                            .setNegativeButton("确定", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                } else {
                    // The numeric patientid is passed to PrescribingActivity.start as a String.
                    PrescribingActivity.start(SearchPatientActivity.this, String.valueOf(patientNewModel.patientid), true);
                }
            }

            @Override
            public void onClickFocus(View view, int position, boolean isFocus) {

            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        //首次进入：搜索全部
        mPresenter.searchPatient("");
    }


    @Override
    public void showPatientListView(List<PatientNewModel> patientNewModelList) {
        // Hides the empty view so it does not stay visible after an earlier showEmpty.
        noData.setVisibility(View.GONE);
        mAdapter.setDataList(patientNewModelList);
    }

    @Override
    public void showEmpty() {
        // Clearing the adapter's own list and notifying it removes the rows from the previous
        // search.
        mAdapter.getDataList().clear();
        mAdapter.notifyDataSetChanged();
        //设置数据
        TextView noDataTv = noData.findViewById(R.id.tv_content);
        noDataTv.setText("暂无内容");
        noData.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_click)
    public void onClick(View view) {
        if (view.getId() == R.id.back_click) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, hence the check before hiding the keyboard.
            if (imm != null) {
                imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
            }
            remove(SearchPatientActivity.this);
        }
    }
}
