/*
 * Shows a patient's recorded disease tags next to a set of common disease names, in one of two
 * modes chosen by the "type" extra: "body" or anything else. initView sets the title and a layout
 * listener, then calls initData. initData subscribes to the view model's LiveData and starts the
 * matching HTTP fetch. On SUCCESS, recorded entries become removable tags and common names become
 * tappable tags. Tapping a common tag asks the view model to add it; a returned id appends a
 * removable tag, and a close tap deletes remotely before removing the tag's view. Search results
 * arrive as EventBus events and are appended the same way. isBody picks the body or disease
 * variant of every view model call.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.PersonalHisComorbid;
import com.talveno.doctor.mvp.model.PersonalHisModel;
import com.talveno.doctor.mvp.viewmodel.PersonalHisViewModel;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PersonalHistoryActivity extends BaseActivity {

    private static final String TAG = "PersonalHistoryActivity";
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.flow_layout_comorbid)
    FlowLayout flowLayoutComorbid;
    @BindView(R.id.flow_layout_common)
    FlowLayout flowLayoutCommon;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_holder)
    View viewHolder;
    @BindView(R.id.scroll_view)
    MyScrollview scrollview;
    @BindView(R.id.view_bottom_holder)
    View viewBottomHolder;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Copy of the recorded list from the last successful load. Tags added or deleted afterwards do
     * not update it.
     */
    private List<PersonalHisComorbid> comorbidList = new ArrayList<>();
    private PersonalHisViewModel viewModel;
    private String mType;
    private LayoutInflater inflater;
    /**
     * Stays false when the "type" extra is missing or empty, so personal history is the default
     * mode.
     */
    private boolean isBody = false;
    private List<String> commons = new ArrayList<>();

    /**
     * Read from the "patientid" extra, null if it is absent. It is passed to the fetch, to each
     * add call and to the search screen.
     */
    private String patientId;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_history;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        // Only a non-empty type can change isBody; an exact "body" selects body mode.
        if (!TextUtils.isEmpty(mType)) {
            if ("body".equals(mType)) {
                isBody = true;
            } else {
                isBody = false;
            }
        }
        if (isBody) {
            setTitle("创建躯体疾病病情描述");
        } else {
            setTitle("创建个人史");
        }

        setBottomLineVisible(true);
        setBottomLineColor("#FFEDF0F0");
        patientId = getIntent().getStringExtra("patientid");
        // The fields from here down compute the room left on screen. Example: display height 2000,
        // my145dp resolving to 400, status bar 80 and navigation bar 120 give 2000 - 400 - 80 -
        // 120 = 1400. The int cast drops any fraction.
        int height = App.getInstance().getDisplayHeight();
        int statusBar = CommentUtil.getStatusBarHeight(this);
        int bottomStausBar = CommentUtil.getNavigationBarHeight(this);
        float top_height = getResources().getDimension(R.dimen.my145dp);
        final int specialHeight = (int) (height - top_height - statusBar - bottomStausBar);
        // Runs after every layout pass, so the bottom spacer follows llTop's height as tags are
        // added or removed. The listener is never removed.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = llTop.getHeight();
                // With a threshold of 1400, an llTop 1450 px tall shows the spacer, while an llTop
                // 900 px tall hides it with GONE so it takes no space.
                if (h >= specialHeight) {
                    viewBottomHolder.setVisibility(View.VISIBLE);
                } else {
                    viewBottomHolder.setVisibility(View.GONE);
                }
            }
        });
        // Called last because it selects the fetch by isBody and sends patientId, and both must be
        // set first.
        initData();
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
        viewModel = ViewModelProviders.of(this).get(PersonalHisViewModel.class);
        // The observer is tied to this activity's lifecycle, so LiveData stops delivering to it
        // after the activity is destroyed.
        viewModel.getData().observe(this, new Observer<PersonalHisModel>() {
            @Override
            public void onChanged(PersonalHisModel model) {
                // The outcome comes from the view model's status, not the model. Any status other
                // than SUCCESS is ignored, and so is a null model.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        if (model != null) {
                            if (isBody) {
                                // Body mode fills the removable tags from model.body, and the
                                // other mode fills them from model.comorbid. Both modes fill the
                                // common tags from model.common.
                                initComorbidFlowLayout(model.body);
                            } else {
                                initComorbidFlowLayout(model.comorbid);
                            }
                            initCommonFlowLayout(model.common);
                        }
                        break;
                    default:
                }
            }
        });
        if (isBody) {
            viewModel.getHttpBodyData(patientId);
        } else {
            viewModel.getHttpData(patientId);
        }
    }

    private void initCommonFlowLayout(List<String> data) {
        // data must not be null, because addAll throws NullPointerException on a null collection.
        // Views are appended to flowLayoutCommon without clearing it first.
        commons.clear();
        commons.addAll(data);
        for (int i = 0; i < commons.size(); i++) {
            // Final locals let each click callback capture its own item's name.
            final String str = commons.get(i);
            final View itemView = inflater.inflate(R.layout.item_common_disease, flowLayoutCommon, false);
            TextView text = itemView.findViewById(R.id.tv_disease_name);
            ImageView imgClose = itemView.findViewById(R.id.img_close_icon);
            // Common tags can only be added, so their close icon is hidden.
            imgClose.setVisibility(View.GONE);
            text.setText(str);
            if (isBody) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.addBody(patientId, str, new PersonalHisViewModel.ComorBidListener() {
                            @Override
                            public void onAddSuccess(String cid) {
                                // A null or empty id is treated as already added: a toast is shown
                                // and no tag is created.
                                if (TextUtils.isEmpty(cid)) {
                                    showToast("该数据已添加");
                                } else {
                                    PersonalHisComorbid combid = new PersonalHisComorbid(cid, str);
                                    // Showing the flow layout and hiding the placeholder covers
                                    // the case where the recorded list was empty until now.
                                    flowLayoutComorbid.setVisibility(View.VISIBLE);
                                    viewHolder.setVisibility(View.GONE);
                                    addCombidView(combid);
                                }
                            }

                            @Override
                            public void onDeleteSuccess() {

                            }
                        });
                    }
                });
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the body branch, but it goes through the disease add call.
                        viewModel.addDiesase(patientId, str, new PersonalHisViewModel.ComorBidListener() {
                            @Override
                            public void onAddSuccess(String cid) {
                                if (TextUtils.isEmpty(cid)) {
                                    showToast("该数据已添加");
                                } else {
                                    PersonalHisComorbid combid = new PersonalHisComorbid(cid, str);
                                    flowLayoutComorbid.setVisibility(View.VISIBLE);
                                    viewHolder.setVisibility(View.GONE);
                                    addCombidView(combid);
                                }
                            }

                            @Override
                            public void onDeleteSuccess() {

                            }
                        });
                    }
                });
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 5 dp to pixels for every side. The cast truncates, so 5 dp at a density of
            // 2.75 (13.75 px) becomes 13 px.
            int margin = (int) CommentUtil.dpToPx(this, 5);
            params.setMargins(margin, margin, margin, margin);
            itemView.setLayoutParams(params);
            flowLayoutCommon.addView(itemView);
        }
    }

    /**
     * data must not be null. An empty list hides the flow layout and shows the placeholder
     * viewHolder instead. A non-empty list is appended without clearing earlier tags.
     */
    private void initComorbidFlowLayout(List<PersonalHisComorbid> data) {
        comorbidList.clear();
        comorbidList.addAll(data);
        if (CommentUtil.isEmpty(comorbidList)) {
            flowLayoutComorbid.setVisibility(View.GONE);
            viewHolder.setVisibility(View.VISIBLE);
        } else {
            flowLayoutComorbid.setVisibility(View.VISIBLE);
            viewHolder.setVisibility(View.GONE);
            for (int i = 0; i < comorbidList.size(); i++) {
                PersonalHisComorbid comorbid = comorbidList.get(i);
                addCombidView(comorbid);
            }
        }
    }

    /**
     * Builds one removable tag and is shared by the initial load, add callbacks and search
     * results. itemView is captured so a delete removes exactly this tag.
     */
    private void addCombidView(final PersonalHisComorbid comorbid) {
        final View itemView = inflater.inflate(R.layout.item_common_disease, flowLayoutComorbid, false);
        TextView text = itemView.findViewById(R.id.tv_disease_name);
        ImageView imgClose = itemView.findViewById(R.id.img_close_icon);
        imgClose.setVisibility(View.VISIBLE);
        if (isBody) {
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.deleteBody(comorbid.cid, new PersonalHisViewModel.ComorBidListener() {
                        @Override
                        public void onDeleteSuccess() {
                            // The view is removed only after the view model reports that the
                            // delete succeeded. comorbidList is left unchanged.
                            flowLayoutComorbid.removeView(itemView);
                        }

                        @Override
                        public void onAddSuccess(String cid) {

                        }
                    });
                }
            });
        } else {
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.deleteDiesase(comorbid.cid, new PersonalHisViewModel.ComorBidListener() {
                        @Override
                        public void onDeleteSuccess() {
                            // Same as the body branch, but it goes through the disease delete
                            // call.
                            flowLayoutComorbid.removeView(itemView);
                        }

                        @Override
                        public void onAddSuccess(String cid) {

                        }
                    });
                }
            });
        }
        text.setText(comorbid.name);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Removable tags use a 7 dp margin, while common tags use 5 dp. Here the params go
        // straight to addView.
        int margin = (int) CommentUtil.dpToPx(this, 7);
        params.setMargins(margin, margin, margin, margin);
        flowLayoutComorbid.addView(itemView, params);
    }


    /**
     * Both ids arrive here and are told apart by view id.
     */
    @OnClick({R.id.ll_search, R.id.tv_save_disease})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search screen learns the mode through "come_from" and the patient through
                // "patientid".
                Intent intent = new Intent(this, DiseaseSearchActivity.class);
                if (isBody) {
                    intent.putExtra("come_from", "TYPE_OF_BODY");
                } else {
                    intent.putExtra("come_from", "TYPE_OF_PERSONAL_DISEASE");
                }
                intent.putExtra("patientid", patientId);
                intent.putExtra("text_hint", "按患疾病名称搜索");
                startActivity(intent);
                break;
            case R.id.tv_save_disease:
                // Posts the update event for other subscribers before calling remove on this
                // activity.
                EventBus.getDefault().post(new EventBusUtil("up_data_diagnose"));
                remove(this);
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler changes views. Only "disease_search_finish"
     * is handled, and its payload must be a PersonalHisComorbid or the cast throws
     * ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventPersonalHistory(EventBusUtil event) {
        if (TextUtils.equals(event.getMsg(), "disease_search_finish")) {
            PersonalHisComorbid combid = (PersonalHisComorbid) event.getObj();
            flowLayoutComorbid.setVisibility(View.VISIBLE);
            viewHolder.setVisibility(View.GONE);
            addCombidView(combid);
        }
    }

}
