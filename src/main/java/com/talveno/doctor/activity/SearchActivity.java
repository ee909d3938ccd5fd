/*
 * Live patient search: text in the box is debounced, trimmed and passed to SearchViewModel, whose
 * LiveData result replaces the RecyclerView's rows. Tapping a row opens the patient's data screen
 * as a private conversation and closes the search. Tapping a row's follow control sends a follow
 * or unfollow request and redraws only that row on success. isClickFocus records whether any
 * follow change was attempted, so that onDestroy can post EventBus event "1".
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.PatientRecentEvaAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.model.PatientSearchModel;
import com.talveno.doctor.mvp.viewmodel.SearchViewModel;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity {
    private static final String TAG = "SearchActivity";
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.ll_search_base)
    LinearLayout llSearchBase;
    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.patient_search)
    RecyclerView patientSearch;
    private List<PatientNewModel> dataList = new ArrayList<>();
    private PatientRecentEvaAdapter adapter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;

    /**
     * Set as soon as a follow control is tapped, whether or not the request succeeds.
     */
    private boolean isClickFocus;

    private SearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        goneTitle(true);
        // The status bar color is set only when the base activity is not using a light status bar.
        if (!isLightStatusBar) {
            StatusBarUtil.setWindowStatusBarColor(this, getResources().getColor(R.color.gray));
        }
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }


    /*
     * 初始化数据
     * */
    private void initData() {
        // The ViewModel is scoped to this activity, and its LiveData is observed with the activity
        // as lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        viewModel.getData().observe(this, new Observer<PatientSearchModel>() {
            @Override
            public void onChanged(PatientSearchModel patientSearchModel) {
                // A null result is ignored, so the previous rows stay on screen.
                if (patientSearchModel != null) {
                    dataList.clear();
                    dataList.addAll(patientSearchModel.list);
                    setData();
                }
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the screen is removed, since it was forced visible
                // at start.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
                remove(SearchActivity.this);
            }
        });
        // RxBinding's textChanges also emits the current text on subscribe. The 400 ms debounce
        // sends only the text left after typing pauses, so typing "abc" quickly makes one request
        // for "abc". Results are delivered on the main thread.
        addDisposable(RxTextView.textChanges(search).map(CharSequence::toString).debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s ->
                        gethttpData(s.trim())
                ));

        search.requestFocus();
        // Together with requestFocus, the soft keyboard opens on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        adapter = new PatientRecentEvaAdapter(this, dataList, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        patientSearch.setLayoutManager(linearLayoutManager);
        patientSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new PatientRecentEvaAdapter.onItemClickListener() {
            @Override
            public void onClickItem(View v, int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // The row's tokenid becomes the chat target, and type 0 is passed in the bundle.
                startActivity(new Intent(SearchActivity.this,
                        PatientDataActivity.class)
                        .putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .putExtra("targetId", dataList.get(pos).tokenid).putExtras(bundle));
                remove(SearchActivity.this);
            }

            @Override
            public void onClickFocus(View v, int pos, boolean isFocus) {
                isClickFocus = true;
                // "0" when isFocus is true, else "1". On success the same string is stored in
                // item.isfocus, and "0" shows the unfollow toast.
                String type = isFocus ? "0" : "1";
                PatientNewModel item = dataList.get(pos);
                viewModel.focusPatient(String.valueOf(item.patientid), type, new SearchViewModel.OnFocusListener() {
                    @Override
                    public void onFocus(String msg) {
                        // An empty message means success; any other message is shown as the error,
                        // and the item is left unchanged.
                        if (TextUtils.isEmpty(msg)) {
                            item.isfocus = type;
                            // The item is looked up again because a new search may have replaced
                            // dataList while the request was pending; index -1 then skips the
                            // redraw.
                            int index = dataList.indexOf(item);
                            if (TextUtils.equals(type, "0")) {
                                showToast("取消关注成功");
                            } else {
                                showToast("关注成功");
                            }
                            if (adapter != null && index >= 0) {
                                adapter.notifyItemChanged(index);
                            }
                        } else {
                            showToast(msg);
                        }

                    }
                });
            }
        });
    }


    private void gethttpData(String key) {
        viewModel.getHttpData(key);
    }

    private void setData() {
        // With no results the list is hidden. The no-data panel, with the query in quotes, appears
        // only when the query is non-empty, so a cleared box shows neither.
        if (CommentUtil.isEmpty(dataList)) {
            rlNoData.setVisibility(View.VISIBLE);
            patientSearch.setVisibility(View.GONE);
            if (TextUtils.isEmpty(search.getText().toString())) {
                rlNoData.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvPhone.setText("\"" + search.getText().toString() + "\"");

            }
        } else {
            rlNoData.setVisibility(View.GONE);
            patientSearch.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners elsewhere get event "1" only if a follow change was attempted here.
        if (isClickFocus) {
            EventBus.getDefault().post(new EventBusUtil("1"));
        }
    }

}
