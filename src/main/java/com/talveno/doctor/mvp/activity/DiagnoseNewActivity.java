/*
 * Drives a patient's diagnosis screen: a row of single-choice state tags in a flow layout, a main
 * and a secondary list of diagnosis strings, and two lists of PersonalHisComorbid records. The
 * presenter is built over an activity-scoped DiagnoseNewViewModel, the lists are wired to adapters
 * that share the activity's backing lists, and the presenter is asked to load data for the patient
 * id taken from the intent. Loaded data arrives through showHaveDataView, which refills every
 * backing list in place and switches each list against its empty placeholder. Swipe deletes call
 * the server first and remove the row locally only when that request succeeds. Tag taps restyle
 * the views, update the models and save through the presenter, while an EventBus message reloads
 * everything.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.DiagnoseList2Activity;
import com.talveno.doctor.activity.DiagnoseListActivity;
import com.talveno.doctor.adapter.recyclerview.DiagnoseAddHistoryAdapter;
import com.talveno.doctor.adapter.recyclerview.DiagnoseAddResultAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;
import com.talveno.doctor.mvp.model.PersonalHisComorbid;
import com.talveno.doctor.mvp.presenter.DiagnoseNewPresenter;
import com.talveno.doctor.mvp.presenter.DiagnoseNewPresenterImpl;
import com.talveno.doctor.mvp.view.DiagnoseNewView;
import com.talveno.doctor.mvp.viewmodel.DiagnoseNewViewModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.flowlayout.FlowLayout;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements the view side of the DiagnoseNew presenter contract; the presenter pushes data back
 * through showHaveDataView and editResultSuccess.
 */
public class DiagnoseNewActivity extends BaseActivity implements DiagnoseNewView {
    private DiagnoseAddHistoryAdapter diagnoseAddHistoryAdapter;
    private DiagnoseAddHistoryAdapter diagnoseAddHistoryAdapter2;
    @BindView(R.id.diagnose_flowLayout_now)
    FlowLayout diagnoseFlowLayoutNow;
    @BindView(R.id.diagnose_history_add_click_qt)
    LinearLayout diagnoseHistoryAddClickQt;
    @BindView(R.id.diagnose_history_list)
    SwipeMenuRecyclerView diagnoseHistoryList;
    @BindView(R.id.diagnose_history_list_qt)
    SwipeMenuRecyclerView diagnoseHistoryListQt;
    @BindView(R.id.diagnose_history_no_data_show)
    LinearLayout diagnoseHistoryNoDataShow;
    @BindView(R.id.diagnose_history_no_data_show_qt)
    LinearLayout diagnoseHistoryNoDataShowQt;
    @BindView(R.id.diagnose_now_show)
    LinearLayout diagnoseNowShow;
    @BindView(R.id.diagnose_result_list)
    SwipeMenuRecyclerView diagnoseResultList;
    @BindView(R.id.diagnose_result_list_fz)
    SwipeMenuRecyclerView diagnoseResultListfz;
    @BindView(R.id.diagnose_result_no_data_show)
    LinearLayout diagnoseResultNoDataShow;
    @BindView(R.id.diagnose_result_no_data_show_fz)
    LinearLayout diagnoseResultNoDataShow2;
    private String name;
    private String name2;
    private String patientid;
    private DiagnoseNewPresenter presenter;
    private DiagnoseAddResultAdapter resultAdapter;
    private DiagnoseAddResultAdapter resultAdapter2;
    /**
     * results, results2, historys and bodys are the same instances handed to the adapters, so they
     * are only ever mutated in place (clear, addAll, remove) and never reassigned; a new list here
     * would leave the adapter showing stale rows.
     */
    private List<String> results = new ArrayList<>();
    private List<String> results2 = new ArrayList<>();
    private List<PersonalHisComorbid> historys = new ArrayList<>();
    private List<PersonalHisComorbid> bodys = new ArrayList<>();
    /**
     * One creator is shared by the main result list and both history lists, each getting a single
     * red right-side delete item; height 0 with weight 1 makes the item fill the vertical menu,
     * and text colour -1 is the ARGB int for opaque white.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = DiagnoseNewActivity.this.getResources().getDimensionPixelSize(R.dimen.item_height);
            swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);
            swipeRightMenu.addMenuItem(new SwipeMenuItem(DiagnoseNewActivity.this).setBackground(R.drawable.selector_red).setText("删除").setTextColor(-1).setWidth(width).setHeight(0).setWeight(1));
        }
    };
    /**
     * Deleting a main result row sends the whole shortened list to the server rather than the
     * removed entry; results itself is left untouched until the request succeeds. Example: results
     * [A, B, C] swiped at position 1 sends [A, C], and editResultSuccess(1) later removes B.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            menuBridge.closeMenu();
            // The menu holds a single item, so position 0 is the delete button.
            if (menuBridge.getPosition() == 0) {
                List<String> list = new ArrayList<>();
                list.addAll(DiagnoseNewActivity.this.results);
                list.remove(adapterPosition);
                DiagnoseNewActivity.this.saveMessage(adapterPosition, list);
            }
        }
    };
    /**
     * The cid is read from historys at the swiped position before the request is sent; the same
     * position is removed again in deleteHistorySuccess once the server answers.
     */
    private SwipeMenuItemClickListener menuBottomItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            if (menuBridge.getPosition() == 0) {
                PersonalHisComorbid comorbid = DiagnoseNewActivity.this.historys.get(adapterPosition);
                DiagnoseNewActivity.this.deleteDiesase(adapterPosition, comorbid.cid);
            }
        }
    };
    /**
     * Same flow as the history list but against bodys, deleting through deleteBody.
     */
    private SwipeMenuItemClickListener menuBottomItemClickListener2 = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            if (menuBridge.getPosition() == 0) {
                PersonalHisComorbid comorbid = DiagnoseNewActivity.this.bodys.get(adapterPosition);
                DiagnoseNewActivity.this.deleteBody(adapterPosition, comorbid.cid);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitle("初步病情描述");
        setNeedUnifyDialog(true);
        // ViewModelProviders.of(this) scopes the view model to this activity, so the presenter's
        // model survives configuration changes for as long as the activity does.
        this.presenter = new DiagnoseNewPresenterImpl(ViewModelProviders.of(this).get(DiagnoseNewViewModel.class), this);
        this.presenter.initView();
        // All adapters are created here, before initHttpData, so the notifyDataSetChanged calls
        // made when data arrives always have an adapter to notify.
        initHeadList();
        initBottomList();
        initBodyList();
        // The patient id is stored once and reused by every request, save and launched activity on
        // this screen.
        this.patientid = getIntent().getStringExtra("patientid");
        this.presenter.initHttpData(this.patientid);
    }

    private void initBodyList() {
        this.diagnoseHistoryListQt.setHasFixedSize(true);
        this.diagnoseHistoryListQt.setItemAnimator(new DefaultItemAnimator());
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed
        // order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        this.diagnoseHistoryListQt.setLayoutManager(mLayoutManager);
        this.diagnoseHistoryListQt.setSwipeMenuCreator(this.swipeMenuCreator);
        this.diagnoseHistoryListQt.setSwipeMenuItemClickListener(this.menuBottomItemClickListener2);
        this.diagnoseAddHistoryAdapter2 = new DiagnoseAddHistoryAdapter(this.bodys);
        this.diagnoseHistoryListQt.setAdapter(this.diagnoseAddHistoryAdapter2);
    }

    private void initHeadList() {
        this.diagnoseResultList.setHasFixedSize(true);
        this.diagnoseResultList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        this.diagnoseResultList.setLayoutManager(mLayoutManager);
        this.diagnoseResultList.setSwipeMenuCreator(this.swipeMenuCreator);
        this.diagnoseResultList.setSwipeMenuItemClickListener(this.menuItemClickListener);
        this.resultAdapter = new DiagnoseAddResultAdapter(this.results);
        this.diagnoseResultList.setAdapter(this.resultAdapter);
        // The secondary result list gets no swipe creator or menu listener, so its rows cannot be
        // swiped away.
        this.diagnoseResultListfz.setHasFixedSize(true);
        this.diagnoseResultListfz.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, 1, false);
        this.diagnoseResultListfz.setLayoutManager(mLayoutManager2);
        this.resultAdapter2 = new DiagnoseAddResultAdapter(this.results2);
        this.diagnoseResultListfz.setAdapter(this.resultAdapter2);
    }

    private void initBottomList() {
        this.diagnoseHistoryList.setHasFixedSize(true);
        this.diagnoseHistoryList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        this.diagnoseHistoryList.setLayoutManager(mLayoutManager);
        this.diagnoseHistoryList.setSwipeMenuCreator(this.swipeMenuCreator);
        this.diagnoseHistoryList.setSwipeMenuItemClickListener(this.menuBottomItemClickListener);
        this.diagnoseAddHistoryAdapter = new DiagnoseAddHistoryAdapter(this.historys);
        this.diagnoseHistoryList.setAdapter(this.diagnoseAddHistoryAdapter);
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void showHaveDataView(DiagnoseNewModel model) {
        // groupname and research are kept so the add buttons can pass them on to the list screens.
        this.name = model.groupname;
        this.name2 = model.research;
        // Only the exact string "Y" shows the tag section; any other value hides it.
        if (model.isfollow.equals("Y")) {
            this.diagnoseNowShow.setVisibility(View.VISIBLE);
        } else {
            this.diagnoseNowShow.setVisibility(View.GONE);
        }
        initNowFlowLayout(model.state);
        initHeadListData(model.diagnose);
        // research becomes a list of at most one entry; null or an empty string yields an empty
        // list, which then shows the secondary placeholder.
        List<String> list2 = new ArrayList<>();
        if (model.research != null && !model.research.isEmpty()) {
            list2.add(model.research);
        }
        initHeadListData2(list2);
        initbottomListData(model.comorbid);
        initBodyListData(model.body);
    }

    /**
     * Each init*ListData method follows the same pattern: refill the shared list in place, notify
     * its adapter, then show the placeholder when the list is empty or the list itself when it is
     * not.
     */
    private void initBodyListData(List<PersonalHisComorbid> list) {
        this.bodys.clear();
        this.bodys.addAll(list);
        this.diagnoseAddHistoryAdapter2.notifyDataSetChanged();
        if (this.bodys.size() == 0) {
            this.diagnoseHistoryNoDataShowQt.setVisibility(View.VISIBLE);
            this.diagnoseHistoryListQt.setVisibility(View.GONE);
            return;
        }
        this.diagnoseHistoryNoDataShowQt.setVisibility(View.GONE);
        this.diagnoseHistoryListQt.setVisibility(View.VISIBLE);
    }

    private void initbottomListData(List<PersonalHisComorbid> list) {
        this.historys.clear();
        this.historys.addAll(list);
        this.diagnoseAddHistoryAdapter.notifyDataSetChanged();
        if (this.historys.size() == 0) {
            this.diagnoseHistoryNoDataShow.setVisibility(View.VISIBLE);
            this.diagnoseHistoryList.setVisibility(View.GONE);
            return;
        }
        this.diagnoseHistoryNoDataShow.setVisibility(View.GONE);
        this.diagnoseHistoryList.setVisibility(View.VISIBLE);
    }

    private void initHeadListData(List<String> list) {
        this.results.clear();
        this.results.addAll(list);
        this.resultAdapter.notifyDataSetChanged();
        if (this.results.size() == 0) {
            this.diagnoseResultNoDataShow.setVisibility(View.VISIBLE);
            this.diagnoseResultList.setVisibility(View.GONE);
            return;
        }
        this.diagnoseResultNoDataShow.setVisibility(View.GONE);
        this.diagnoseResultList.setVisibility(View.VISIBLE);
    }

    private void initHeadListData2(List<String> list) {
        // Logs how many secondary results are about to be shown.
        Log.i("xbc", "initHeadListData2: " + list.size());
        this.results2.clear();
        this.results2.addAll(list);
        this.resultAdapter2.notifyDataSetChanged();
        if (this.results2.size() == 0) {
            this.diagnoseResultNoDataShow2.setVisibility(View.VISIBLE);
            this.diagnoseResultListfz.setVisibility(View.GONE);
            return;
        }
        this.diagnoseResultNoDataShow2.setVisibility(View.GONE);
        this.diagnoseResultListfz.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the server accepted the shortened list; position is the row captured at swipe
     * time, and visibility is switched by the same empty rule as initHeadListData.
     */
    @Override
    public void editResultSuccess(int position) {
        this.results.remove(position);
        this.resultAdapter.notifyDataSetChanged();
        if (this.results.size() == 0) {
            this.diagnoseResultNoDataShow.setVisibility(View.VISIBLE);
            this.diagnoseResultList.setVisibility(View.GONE);
            return;
        }
        this.diagnoseResultNoDataShow.setVisibility(View.GONE);
        this.diagnoseResultList.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from deleteDiesase's success callback, with the position captured when the row
     * was swiped.
     */
    private void deleteHistorySuccess(int position) {
        this.historys.remove(position);
        this.diagnoseAddHistoryAdapter.notifyDataSetChanged();
        if (this.historys.size() == 0) {
            this.diagnoseHistoryNoDataShow.setVisibility(View.VISIBLE);
            this.diagnoseHistoryList.setVisibility(View.GONE);
            return;
        }
        this.diagnoseHistoryNoDataShow.setVisibility(View.GONE);
        this.diagnoseHistoryList.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from deleteBody's success callback; mirrors deleteHistorySuccess for bodys.
     */
    private void deleteBodySuccess(int position) {
        this.bodys.remove(position);
        this.diagnoseAddHistoryAdapter2.notifyDataSetChanged();
        if (this.bodys.size() == 0) {
            this.diagnoseHistoryNoDataShowQt.setVisibility(View.VISIBLE);
            this.diagnoseHistoryListQt.setVisibility(View.GONE);
            return;
        }
        this.diagnoseHistoryNoDataShowQt.setVisibility(View.GONE);
        this.diagnoseHistoryListQt.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the tag row from the state list returned by a save response, then applies the same
     * isfollow rule as showHaveDataView.
     */
    @Override
    public void showMiddleView(String isfollow, List<DiagnoseItemModel> middleList) {
        initNowFlowLayout(middleList);
        if (isfollow.equals("Y")) {
            this.diagnoseNowShow.setVisibility(View.VISIBLE);
        } else {
            this.diagnoseNowShow.setVisibility(View.GONE);
        }
    }

    /**
     * All views are removed first so repeated calls do not stack tags, and views are added in list
     * order, so child index j of the flow layout always matches state index j; the click handler
     * relies on that match.
     */
    private void initNowFlowLayout(final List<DiagnoseItemModel> state) {
        this.diagnoseFlowLayoutNow.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < state.size(); i++) {
            final DiagnoseItemModel diagnoseItemModel = state.get(i);
            View view = mInflater.inflate(R.layout.item_diagnose_flowlayout, this.diagnoseFlowLayoutNow, false);
            final TextView textView = view.findViewById(R.id.item_diagnose_flowlayout_text);
            // Only "N" is styled as unselected; any other value, including "Y", gets the selected
            // style.
            if (diagnoseItemModel.checked.equals("N")) {
                textView.setBackgroundResource(R.drawable.round_diagnose_unselect);
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setBackgroundResource(R.drawable.round_diagnose_selected);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            textView.setText(diagnoseItemModel.name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps at most one tag selected. Selecting an unselected tag first clears the
                    // first "Y" entry and restyles its view, then marks the tapped one. Example:
                    // [A:Y, B:N], tap B gives [A:N, B:Y]; tapping B again gives [A:N, B:N], with
                    // nothing selected.
                    if (!diagnoseItemModel.checked.equals("Y")) {
                        // Only one state may be selected: unselect the previously selected one first
                        int j = 0;
                        while (true) {
                            if (j >= state.size()) {
                                break;
                            } else if (((DiagnoseItemModel) state.get(j)).checked.equals("Y")) {
                                ((DiagnoseItemModel) state.get(j)).checked = "N";
                                // Works because the index-to-child match holds; the view at
                                // position j is the tag for state entry j.
                                TextView textView2 = (TextView) DiagnoseNewActivity.this.diagnoseFlowLayoutNow.getChildAt(j).findViewById(R.id.item_diagnose_flowlayout_text);
                                textView2.setBackgroundResource(R.drawable.round_diagnose_unselect);
                                textView2.setTextColor(Color.parseColor("#59665D"));
                                break;
                            } else {
                                j++;
                            }
                        }
                        textView.setBackgroundResource(R.drawable.round_diagnose_selected);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        diagnoseItemModel.checked = "Y";
                    } else {
                        textView.setBackgroundResource(R.drawable.round_diagnose_unselect);
                        textView.setTextColor(Color.parseColor("#59665D"));
                        diagnoseItemModel.checked = "N";
                    }
                    // The save is sent with the tag name both when selecting and when deselecting;
                    // the checked flag itself is not passed.
                    DiagnoseNewActivity.this.presenter.saveData(DiagnoseNewActivity.this.patientid, diagnoseItemModel.name);
                }
            });
            this.diagnoseFlowLayoutNow.addView(view);
        }
    }

    /**
     * position is captured for the callback; if the request fails, the default HsmCallBack
     * handling runs and the row stays in the list.
     */
    public void deleteDiesase(final int position, String cid) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                DiagnoseNewActivity.this.deleteHistorySuccess(position);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        // The call is enqueued, so it returns at once and the row is removed later, on success
        // only.
        RetrofitSingleton.get().deleteDiseaseListForDiagnose(cid).enqueue(callBack);
    }

    /**
     * Same contract as deleteDiesase, for the bodys list.
     */
    public void deleteBody(final int position, String cid) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                DiagnoseNewActivity.this.deleteBodySuccess(position);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        RetrofitSingleton.get().deleteBodyListForDiagnose(cid).enqueue(callBack);
    }

    /**
     * Posts utoken, patientid and the full remaining group list as JSON, decrypts the reply, and
     * acts only when operate is "successed". It then refreshes name, name2 and the tag row from
     * the returned data before removing the swiped row. The failure, start and finish callbacks do
     * nothing, so a failed save leaves the list as it was.
     */
    private void saveMessage(final int adapterPosition2, List<String> newList) {
        Map map = new HashMap<>();
        // utoken is read from shared preferences through SPUtils.
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", this.patientid);
        // groupnames carries the whole list after removal, so the server is sent the new full set
        // rather than a single deletion.
        map.put("groupnames", newList);
        HttpUtils.request(new RequestObject("https://service.example/Doctor_API_2_0//Util/PatientInfo/saveGroupForAI", JsonUtils.mapToJson(map), RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String data = null;
                try {
                    // The response body is DES-decrypted through SafeUtils; an exception is caught
                    // and printed, and data then stays null.
                    data = SafeUtils.DESdecrypt(response.get(), "<DES_KEY>");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                // Only the exact value "successed" counts as success; any other value skips every
                // UI update.
                if (operate.equals("successed")) {
                    String data2 = JsonUtils.getSinglePara(data, "data");
                    String isfollow = JsonUtils.getSinglePara(data2, "isfollow");
                    DiagnoseNewActivity.this.name = JsonUtils.getSinglePara(data2, "groupname");
                    DiagnoseNewActivity.this.name2 = JsonUtils.getSinglePara(data2, "research");
                    // fastjson's parseArray turns the returned state JSON array into
                    // DiagnoseItemModel objects, which replace the current tags.
                    DiagnoseNewActivity.this.showMiddleView(isfollow, JSONObject.parseArray(JsonUtils.getSinglePara(data2, "state"), DiagnoseItemModel.class));
                    // Runs after the tag row is refreshed and removes the row captured at swipe
                    // time from results.
                    DiagnoseNewActivity.this.editResultSuccess(adapterPosition2);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * One handler serves the four add buttons; the switch dispatches on view.getId(), and every
     * branch passes the patient id on.
     */
    @OnClick({2131296665, 2131296658, 2131296659, 2131296666})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diagnose_history_add_click:
                // The two history add buttons open the same activity and differ only in the type
                // extra, "body0" or "body".
                startActivity(new Intent(this, PersonalHistoryActivity.class).putExtra("patientid", this.patientid).putExtra("type", "body0"));
                return;
            case R.id.diagnose_history_add_click_qt:
                startActivity(new Intent(this, PersonalHistoryActivity.class).putExtra("patientid", this.patientid).putExtra("type", "body"));
                return;
            case R.id.diagnose_result_add_click:
                // The main result list screen receives the patient id under "id", the stored
                // groupname under "name" and type "zdjg".
                startActivity(new Intent(this, DiagnoseListActivity.class).putExtra("id", this.patientid).putExtra("name", this.name).putExtra("type", "zdjg"));
                return;
            case R.id.diagnose_result_add_click_fz:
                // The secondary list screen receives the stored research value as its "name".
                startActivity(new Intent(this, DiagnoseList2Activity.class).putExtra("id", this.patientid).putExtra("name", this.name2));
                return;
            default:
                return;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_diagnose_new;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload can touch views; only the "up_data_diagnose"
     * message triggers it, and the fresh data comes back through showHaveDataView.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDiagnose(EventBusUtil eventBusUtil) {
        if (eventBusUtil.getMsg().equals("up_data_diagnose")) {
            this.presenter.initHttpData(this.patientid);
        }
    }
}
