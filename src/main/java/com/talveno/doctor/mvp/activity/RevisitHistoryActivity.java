/*
 * Lists revisit history records for the doctor. initView creates a RevisitHistoryPresenterImpl
 * over this view and a RevisitHistoryViewModel, asks it to set up and load data, and opens the
 * pmddata preferences. The presenter later calls back into showHaveData or showNoData. onStart
 * shows a notice line when the preferences hold a nickname. Tapping a row clears those preferences
 * and opens RevisitNameActivity for that patient, and the search control opens
 * RevisitSearchActivity in history mode.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitHistoryAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.presenter.RevisitHistoryPresenter;
import com.talveno.doctor.mvp.presenter.RevisitHistoryPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitHistoryView;
import com.talveno.doctor.mvp.viewmodel.RevisitHistoryViewModel;

import java.util.List;

public class RevisitHistoryActivity extends BaseActivity implements RevisitHistoryView {
  private RevisitHistoryPresenter presenter;
  @BindView(R.id.revisit_history_search_click)
  LinearLayout revisitHistorySearchClick;
  @BindView(R.id.revisit_history_rcy)
  RecyclerView revisitHistoryRcy;
  @BindView(R.id.revisit_history_havedata_show)
  LinearLayout revisitHistoryHavedataShow;
  @BindView(R.id.revisit_history_nodata_show)
  LinearLayout revisitHistoryNodataShow;
  @BindView(R.id.tv_pmd)
  TextView tv_pmd;
  SharedPreferences sharedPreferences;
  SharedPreferences.Editor editor;

  @Override
  protected int getContentView() {
    return R.layout.activity_revisit_history;
  }


  @Override
  protected void initView() {
    setTitle("\u5386\u53f2\u54a8\u8be2");
    presenter = new RevisitHistoryPresenterImpl(this, ViewModelProviders.of(this).get(RevisitHistoryViewModel.class));
    presenter.initView();
    presenter.initHttpData(this);
    // The same preferences are cleared on a row click, which hides the notice the next time
    // onStart runs.
    sharedPreferences = getSharedPreferences("pmddata", MODE_PRIVATE);
    editor = sharedPreferences.edit();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // A missing or empty nickname hides the notice and also resets its text and selected state.
    String nickname = sharedPreferences.getString("nickname", "");
    if (!TextUtils.isEmpty(nickname)) {
      tv_pmd.setVisibility(View.VISIBLE);
      tv_pmd.setText(nickname + "\u60a3\u8005\u5411\u60a8\u53d1\u90011\u6761\u6d88\u606f,\u70b9\u51fb\u60a3\u8005\u6700\u8fd1\u4e00\u6761\u56fe\u6587\u914d\u836f\u8ba2\u5355\u67e5\u770b");
      // Setting selected lets a marquee-ellipsized TextView scroll; whether it scrolls depends on
      // the layout's attributes.
      tv_pmd.setSelected(true);
    } else {
      tv_pmd.setVisibility(View.GONE);
      tv_pmd.setText("");
      tv_pmd.setSelected(false);
    }

  }

  @OnClick({R.id.revisit_history_search_click})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.revisit_history_search_click:
        Intent searchIntent = new Intent(this, RevisitSearchActivity.class);
        // The status extra "history" tells the search screen which list it is searching.
        searchIntent.putExtra("status", "history");
        startActivity(searchIntent);
        break;

    }
  }


  @Override
  public void showHaveData(List<RevisitHistoryModel> revisitHistoryModels) {
    // Only the have-data container is made visible; the no-data container keeps its current
    // visibility.
    revisitHistoryHavedataShow.setVisibility(View.VISIBLE);
    // Each call builds a new adapter and layout manager, replacing any list shown before.
    RevisitHistoryAdapter adapter = new RevisitHistoryAdapter(revisitHistoryModels, this);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    revisitHistoryRcy.setLayoutManager(manager);
    revisitHistoryRcy.setAdapter(adapter);
    adapter.setOnItemClickListener(new RevisitHistoryAdapter.onItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // commit writes synchronously, so the nickname is already gone before the next screen
        // starts and before this one returns to onStart.
        editor.clear();
        editor.commit();
        // position indexes the same list that was handed to the adapter, which the listener
        // captures.
        RevisitHistoryModel revisitHistoryModel = revisitHistoryModels.get(position);
        String resource = revisitHistoryModel.resource;
        Intent intent = new Intent(RevisitHistoryActivity.this, RevisitNameActivity.class);
        intent.putExtra("name", revisitHistoryModel.realname);
        intent.putExtra("patientid", revisitHistoryModel.patientid);
        startActivity(intent);
      }
    });
  }

  @Override
  public void showNoData() {
    revisitHistoryNodataShow.setVisibility(View.VISIBLE);
  }

}
