/*
 * Runs a medicine search screen: the text field drives searches through AdviceSearchMedViewModel,
 * whose LiveData results fill a RecyclerView, while a separate common-medicine list fills a
 * FlowLayout of tappable names. A non-empty keyword hides the common list, shows the result frame
 * and starts a search; clearing the field hides the frame and brings the common list back if it
 * has entries. Picking a result or a common name posts an EventBusUtil event carrying the chosen
 * CommonMedicineModel, then closes the screen with a fade-out.
 */
package com.talveno.doctor.mvp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.AdviceSearchMedAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.viewmodel.AdviceSearchMedViewModel;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdviceSearchMedicineActivity extends BaseActivity {

    private static final String TAG = "AdviceSearchMedicineAct";
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.ll_common_medicine)
    LinearLayout llCommonMedicine;
    @BindView(R.id.rcy_medicine)
    RecyclerView rcyMedicine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;
    @BindView(R.id.fr_data)
    FrameLayout frData;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps the same list object.
     */
    private List<CommonMedicineModel> dataList = new ArrayList<>();

    /**
     * Latest text of the search field, set in afterTextChanged; the common-medicine observer reads
     * it to decide whether that list may be shown.
     */
    private String keyword;
    /**
     * Null until the first non-empty result arrives, then created once and only notified after
     * that.
     */
    private AdviceSearchMedAdapter adviceSearchMedAdapter;

    @Override
    protected void initView() {
        goneTitle(true);
        initData();
    }

    private AdviceSearchMedViewModel viewModel;

    private void initData() {
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes and both observers below share one instance.
        viewModel = ViewModelProviders.of(this).get(AdviceSearchMedViewModel.class);

        viewModel.getData().observe(this, new Observer<List<CommonMedicineModel>>() {
            @Override
            public void onChanged(List<CommonMedicineModel> commonMedicineModels) {
                // Only SUCCESS updates the list; for any other status the results on screen stay
                // as they were.
                switch (viewModel.getStatus()) {
                    default:

                        break;
                    case SUCCESS:
                        initRecyclerView(commonMedicineModels);
                        break;
                }
            }
        });
        viewModel.commonMedicineLiveData.observe(this, new Observer<List<CommonMedicineModel>>() {
            @Override
            public void onChanged(List<CommonMedicineModel> commonMedicineModels) {
                // When CommentUtil reports the list empty, the common section is hidden whatever
                // the keyword.
                if (CommentUtil.isEmpty(commonMedicineModels)) {
                    llCommonMedicine.setVisibility(View.GONE);
                } else {
                    // The chips are rebuilt even while a keyword is present, so they are ready
                    // when the field is cleared; visibility then follows the keyword.
                    initFlowLayout(commonMedicineModels);
                    if (TextUtils.isEmpty(keyword)) {
                        llCommonMedicine.setVisibility(View.VISIBLE);
                    } else {
                        llCommonMedicine.setVisibility(View.GONE);
                    }
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword is stored before branching so getHttpData sends the current text.
                keyword = search.getText().toString();
                if (!TextUtils.isEmpty(search.getText())) {
                    llCommonMedicine.setVisibility(View.GONE);
                    frData.setVisibility(View.VISIBLE);
                    // searchMedicine is called once per change, so typing four letters makes four
                    // calls.
                    getHttpData();
                } else {
                    // Shows the common list again only if an earlier load filled it; for example,
                    // typing a and deleting it hides the result frame and restores a non-empty
                    // common list.
                    if (!CommentUtil.isEmpty(viewModel.commonMedicineLiveData.getValue())) {
                        llCommonMedicine.setVisibility(View.VISIBLE);
                    }
                    frData.setVisibility(View.GONE);

                }

            }
        });
        // Requests the common list once both observers and the text watcher are in place.
        viewModel.getCommonMedicine();
        search.requestFocus();
        // Keeps the soft keyboard visible when the window gains focus, so the user can type at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Results come back through the getData() observer, not as a return value.
     */
    private void getHttpData() {
        viewModel.searchMedicine(keyword);
    }

    /**
     * Copies results into dataList, then shows either the no-data view or the list; searching abc
     * with no hits sets tvText to the text abc wrapped in double quotes.
     */
    private void initRecyclerView(List<CommonMedicineModel> commonMedicineModels) {
        dataList.clear();
        dataList.addAll(commonMedicineModels);
        if (CommentUtil.isEmpty(dataList)) {
            rlNoData.setVisibility(View.VISIBLE);
            rcyMedicine.setVisibility(View.GONE);
            tvText.setText("\"" + search.getText().toString() + "\"");
        } else {
            rlNoData.setVisibility(View.GONE);
            rcyMedicine.setVisibility(View.VISIBLE);

            // After the first setup the adapter is only notified; the layout manager and click
            // listener are set once, on creation.
            if (adviceSearchMedAdapter != null) {
                adviceSearchMedAdapter.notifyDataSetChanged();
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rcyMedicine.setLayoutManager(linearLayoutManager);
                adviceSearchMedAdapter = new AdviceSearchMedAdapter(this, dataList);
                rcyMedicine.setAdapter(adviceSearchMedAdapter);
                adviceSearchMedAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes dataList; a result tap posts one event,
                        // search_medicine_choose_common, then finishes the screen through remove
                        // with a fade-out.
                        EventBus.getDefault().post(new EventBusUtil("search_medicine_choose_common", dataList.get(position)));
                        remove(AdviceSearchMedicineActivity.this);
                        overridePendingTransition(0, android.R.anim.fade_out);
                    }
                });
            }
        }
    }

    /**
     * removeAllViews first prevents duplicate chips when the common list is delivered again.
     */
    private void initFlowLayout(List<CommonMedicineModel> commonMedicineModels) {
        flowLayout.removeAllViews();
        LayoutInflater mInflater =LayoutInflater.from(this);
        for (int i = 0; i < commonMedicineModels.size(); i++) {
            CommonMedicineModel model = commonMedicineModels.get(i);
            // Inflating against flowLayout with attachToRoot false applies its layout params,
            // while addView below attaches the view exactly once.
            View view = mInflater.inflate(R.layout.flow_layout_common_medicine, flowLayout, false);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(model.brandName);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike a result tap, a chip posts two events, search_medicine_choose_common
                    // and search_medicine_choose_commonnew, both carrying the same model.
                    EventBus.getDefault().post(new EventBusUtil("search_medicine_choose_common", model));
                    EventBus.getDefault().post(new EventBusUtil("search_medicine_choose_commonnew", model));
                    remove(AdviceSearchMedicineActivity.this);
                    overridePendingTransition(0, R.anim.fade_out);
                }
            });
            flowLayout.addView(view);
        }
    }

    /**
     * Bound to the close view; closes the screen without posting any event.
     */
    @OnClick({R.id.close})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close:
                remove(this);
                overridePendingTransition(0, R.anim.fade_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_advice_search_medicine;
    }

    @Override
    protected boolean shouldUseWhiteStatus() {
        return true;
    }
}
