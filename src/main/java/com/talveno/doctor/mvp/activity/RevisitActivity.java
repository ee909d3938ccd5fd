/*
 * Lists revisit entries that a presenter, backed by a lifecycle ViewModel, loads and reports
 * through showHaveData or showNoData. Data is fetched again on every resume. Tapping a row opens
 * either a chat screen or a revisit info screen, depending on the row's resource value. The header
 * buttons open the search, history and settings screens.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.lv.activity.ChatCustomActivity;
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.mvp.presenter.RevisitActivityPresenter;
import com.talveno.doctor.mvp.presenter.RevisitActivityPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitActvityView;
import com.talveno.doctor.mvp.viewmodel.RevisitActivityViewModel;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class RevisitActivity extends BaseActivity implements RevisitActvityView {
    @BindView(R.id.revisit_back_click)
    LinearLayout revisitBackClick;
    @BindView(R.id.revisit_search_click)
    LinearLayout revisitSearchClick;
    @BindView(R.id.revisit_history_click)
    LinearLayout revisitHistoryClick;
    @BindView(R.id.revisit_rcy)
    RecyclerView revisitRcy;
    @BindView(R.id.revisit_havedata_show)
    LinearLayout revisitHavedataShow;
    @BindView(R.id.revisit_nodata_show)
    LinearLayout revisitNodataShow;

    /**
     * Set in initView and used by onResume to fetch the list.
     */
    private RevisitActivityPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit;
    }

    @Override
    protected void initView() {
        goneTitle(true);

        // ViewModelProviders.of(this) returns the same ViewModel for this activity across
        // configuration changes, so the presenter keeps working on one shared instance.
        presenter = new RevisitActivityPresenterImpl(ViewModelProviders.of(this).get(RevisitActivityViewModel.class), this);
        presenter.initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so changes made in the screens opened from here appear on
        // return.
        presenter.initHttpData(RevisitActivity.this);
    }

    @Override
    public void showHaveData(List<RevisitIndexModel> revisitIndexModels) {
        revisitHavedataShow.setVisibility(View.VISIBLE);
        revisitNodataShow.setVisibility(View.GONE);
        // Each call creates a new adapter and layout manager that replace the previous ones, and
        // the click listener reads from the list given to this call.
        RevisitAdapter adapter = new RevisitAdapter(revisitIndexModels, RevisitActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(RevisitActivity.this, LinearLayoutManager.VERTICAL, false);
        revisitRcy.setLayoutManager(layoutManager);
        revisitRcy.setAdapter(adapter);

        adapter.setOnItemClickListener(new RevisitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String resource = revisitIndexModels.get(position).resource;
                final String tokenid = revisitIndexModels.get(position).tokenid;
                final String realname = revisitIndexModels.get(position).realname;
                final String revisitid = revisitIndexModels.get(position).revisitid;
                // There are three cases. Resource "online_imgtext" opens ChatCustomActivity. Any
                // other non-empty value and an empty or null resource both open
                // RevisitInfoActivity with the same extras. For example, resource "" goes to the
                // last branch.
                if (!TextUtils.isEmpty(resource)) {
                    // Image-text consultations open the chat screen directly
                    if (resource.equals("online_imgtext")) {
                        Intent intent = new Intent();
                        intent.setClass(RevisitActivity.this, ChatCustomActivity.class);
                        // The token id is passed under "rongyunkey" and the real name under
                        // "title".
                        intent.putExtra("revisitid", revisitid);
                        intent.putExtra("rongyunkey", tokenid);
                        intent.putExtra("title", realname);
                        RevisitActivity.this.startActivity(intent);

                    } else {
                        Bundle bundle = new Bundle();
                        // The revisit id travels under "visitid", not "revisitid".
                        bundle.putString("visitid", revisitIndexModels.get(position).revisitid);
                        bundle.putString("tokenid", revisitIndexModels.get(position).tokenid);
                        bundle.putString("isrecord", revisitIndexModels.get(position).isrecord);
                        bundle.putString("realname", revisitIndexModels.get(position).realname);

                        Intent intent = new Intent(RevisitActivity.this, RevisitInfoActivity.class);
                        // Passes the private conversation type's name in lowercase, with the row's
                        // token id as "targetId".
                        intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName()
                                .toLowerCase());
                        intent.putExtra("targetId", revisitIndexModels.get(position).tokenid);
                        intent.putExtras(bundle);
                        RevisitActivity.this.startActivity(intent);
                    }
                } else {
                    // Builds exactly the same extras as the non-chat branch above.
                    Bundle bundle = new Bundle();
                    bundle.putString("visitid", revisitIndexModels.get(position).revisitid);
                    bundle.putString("tokenid", revisitIndexModels.get(position).tokenid);
                    bundle.putString("isrecord", revisitIndexModels.get(position).isrecord);
                    bundle.putString("realname", revisitIndexModels.get(position).realname);

                    Intent intent = new Intent(RevisitActivity.this, RevisitInfoActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName()
                            .toLowerCase());
                    intent.putExtra("targetId", revisitIndexModels.get(position).tokenid);
                    intent.putExtras(bundle);
                    RevisitActivity.this.startActivity(intent);
                }

            }
        });

    }

    @Override
    public void showNoData() {
        // Only swaps visibility; the previous adapter stays attached to the list.
        revisitHavedataShow.setVisibility(View.GONE);
        revisitNodataShow.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.revisit_back_click, R.id.revisit_search_click, R.id.revisit_history_click,R.id.ll_tuwen_time_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.revisit_back_click:
                remove(this);
                break;
            case R.id.revisit_search_click:
                Intent intent1 = new Intent(RevisitActivity.this, RevisitSearchActivity.class);
                // Passes "status" as "revisit" to the search screen.
                intent1.putExtra("status", "revisit");
                startActivity(intent1);
                break;
            case R.id.revisit_history_click:
                startActivity(new Intent(RevisitActivity.this, RevisitHistoryActivity.class));
                break;
            case R.id.ll_tuwen_time_setting:
                startActivity(new Intent(RevisitActivity.this, RevisitSettingActivity.class));
                break;
        }
    }
}
