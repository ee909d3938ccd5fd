/*
 * Displays one patient's evaluation data as a row of tabs that all fill the same set of views and
 * lists. An IntelligentEvaPresenterImpl is built from the patient id, and presenter.initView()
 * runs once, the first time the fragment is both visible and started. The presenter then drives
 * the screen through the IntelligentEvaView callbacks: setTitles rebuilds the tabs, showData fills
 * text and lists for one tab index, and the loading and no-data methods toggle overlay views. A
 * tab click selects that tab and asks the presenter to switch to it. Per-tab adapters are cached
 * by index so revisiting a tab reuses them.
 */
package com.talveno.doctor.mvp.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.IntelligentEvaResultAdapter;
import com.talveno.doctor.adapter.IntelligentEvaSymptomsAdapter;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.lv.adapter.AdapterZjtjyw;
import com.talveno.doctor.lv.adapter.IntelligentEvaSymptomsAdapterCheck;
import com.talveno.doctor.mvp.model.IntelligentEvaModel;
import com.talveno.doctor.mvp.presenter.IntelligentEvaPresenter;
import com.talveno.doctor.mvp.presenter.IntelligentEvaPresenterImpl;
import com.talveno.doctor.mvp.view.IntelligentEvaView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.view.LoadingView;
import com.talveno.doctor.ui.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

public class IntelligentEvaFragment extends BaseFragment implements IntelligentEvaView {
    /**
     * Key written by newInstance; initView also reads a "patientid" key, and this one wins when
     * both are present.
     */
    private static final String EXTRA_PATIENT_ID = "EXTRA_PATIENT_ID";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.tv_effects)
    TextView tv_effects;
    @BindView(R.id.tv_eva_suggestion_title)
    TextView tv_eva_suggestion_title;
    @BindView(R.id.tv_eva_suggestion)
    TextView tv_eva_suggestion;
    @BindView(R.id.recycler_view_name)
    RecyclerView recycler_view_name;
    @BindView(R.id.recycler_view_symptoms)
    RecyclerView recycler_view_symptoms;
    @BindView(R.id.recycler_view_check)
    RecyclerView recyclerViewCheck;
    @BindView(R.id.recycler_view_zjtjyw)
    RecyclerView recyclerViewZjtjyw;
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    @BindView(R.id.no_data_view)
    NoDataView no_data_view;

    private IntelligentEvaPresenter presenter;
    /**
     * Three caches keyed by tab index, filled together in showData.
     */
    private SparseArray<IntelligentEvaResultAdapter> resultAdapterSparseArray = new SparseArray<>();
    private SparseArray<IntelligentEvaSymptomsAdapter> symptomsAdapterSparseArray = new SparseArray<>();
    private SparseArray<IntelligentEvaSymptomsAdapterCheck> symptomsAdapterSparseArraycheck = new SparseArray<>();
    private String patientid = "";
    /**
     * Set once presenter.initView() has run from setUserVisibleHint or onResume; keeps the load
     * from running twice and tells the patient-id observer whether to reload.
     */
    private boolean loadStarted = false;
    /**
     * Starts at -1 so the first showData call with any tab index from 0 upward is not skipped as a
     * repeat.
     */
    private int currentIndex = -1;
    IntelligentEvaModel.ZjtjywBean bean;
    AdapterZjtjyw adapterZjtjyw;
    @BindView(R.id.text11)
    TextView text11;
    @BindView(R.id.text22)
    TextView text22;
    /**
     * Names of the non-empty medicine groups ("yw", "fyw") found in the last showData call.
     */
    List<String> listsize =new ArrayList<>();

    public static IntelligentEvaFragment newInstance(String pid) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PATIENT_ID,pid);
        IntelligentEvaFragment fragment = new IntelligentEvaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when there are no arguments or the key was never put.
     */
    @Nullable
    public String getExtraPatientId(){
        Bundle bundle = getArguments();
        if(bundle != null){
            return bundle.getString(EXTRA_PATIENT_ID);
        }
        return null;
    }

    /**
     * Example: arguments {patientid: "a", EXTRA_PATIENT_ID: "b"} leave patientid as "b"; with only
     * "patientid" set, that value is used.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            patientid = bundle.getString("patientid");
        }

        if (getExtraPatientId() != null) {
            patientid = getExtraPatientId();
        }
        initRecyclerView();
        presenter = new IntelligentEvaPresenterImpl(getContext(), this, patientid);
        // in PatientDataActivity the id is known only once the patient's base info is in; a tab shown before it loads again
        ViewModelProviders.of(mActivity).get(PatientDataViewModel.class).patientIdLiveData.observe(this, id -> {
            // LiveData hands its current value to a new observer once the fragment is started, so
            // an id already published replaces the presenter built from the arguments; if loading
            // has not begun, the later setUserVisibleHint or onResume uses this new presenter.
            presenter = new IntelligentEvaPresenterImpl(getContext(), this, id);
            if (loadStarted) {
                presenter.initView();
            }
        });
    }

    /**
     * The hint can arrive before the fragment is started; the STARTED check then leaves the load
     * to onResume, and loadStarted lets only the first of the two paths run it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!loadStarted) {
            if (isVisibleToUser && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                presenter.initView();
                loadStarted = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the fragment became visible before it was started.
        if(!loadStarted && getUserVisibleHint()) {
            presenter.initView();
            loadStarted = true;
        }
    }

    /**
     * Nested scrolling is off so the lists move with their enclosing scroll container; change
     * animations are off so items updated in place do not flash. The casts hold only while each
     * RecyclerView keeps its default DefaultItemAnimator.
     */
    private void initRecyclerView(){
        recycler_view_name.setNestedScrollingEnabled(false);
        recycler_view_name.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        ((DefaultItemAnimator)recycler_view_name.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view_symptoms.setNestedScrollingEnabled(false);
        recycler_view_symptoms.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        ((DefaultItemAnimator)recycler_view_symptoms.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewCheck.setNestedScrollingEnabled(false);
        recyclerViewCheck.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        ((DefaultItemAnimator)recyclerViewCheck.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewZjtjyw.setNestedScrollingEnabled(false);
        recyclerViewZjtjyw.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        ((DefaultItemAnimator)recyclerViewZjtjyw.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void showLoadingView() {
        loading_view.showImmediate();
    }

    @Override
    public void hideLoadingView() {
        loading_view.hide();
    }

    @Override
    public void showNoDataView(String msg) {
        no_data_view.setText(msg);
        no_data_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataView() {
        // GONE rather than INVISIBLE, so the empty view frees its space in the layout.
        no_data_view.setVisibility(View.GONE);
    }

    /**
     * Rebuilds every tab from scratch; only the tab whose position equals index is selected, and
     * none is if index is outside the list.
     */
    @Override
    public void setTitles(List<String> titles,int index) {
        tabLayout.removeAllTabs();
        for(int i = 0;i < titles.size();i ++) {
            View view = getLayoutInflater().inflate(R.layout.ai_eva_tab_item, tabLayout, false);
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
           final TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = view.findViewById(R.id.button);
            textView.setText(titles.get(i));
            // Final copy of the loop index for use inside the listener.
            final int j = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(j);
                    presenter.switchToTab(j);
                }
            });
            // A clickable custom view takes the touch itself, so a tap outside the TextView does
            // nothing and selection happens only through the TextView handler, which also informs
            // the presenter.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            tab.setCustomView(view);
            tabLayout.addTab(tab,i==index);
        }
    }

    /**
     * model and model.zjtjyw are dereferenced without a check, so both must be non-null. Example:
     * yw has items and fyw is empty, giving listsize ["yw"] and a visible text11; both empty hide
     * it.
     */
    @Override
    public void showData(int index, final IntelligentEvaModel model) {
         bean = model.zjtjyw;
        listsize = new ArrayList<>();
        if (bean.yw!=null&&bean.yw.size()>0){
            // Each call starts a fresh listsize. That list object is handed to AdapterZjtjyw.
            listsize.add("yw");
        }
        if (bean.fyw!=null&&bean.fyw.size()>0){
            listsize.add("fyw");
        }

        if (listsize.size()==0){
            text11.setVisibility(View.GONE);
        }else {
            text11.setVisibility(View.VISIBLE);
        }

        if (model.check!=null&&model.check.size()!=0){
            text22.setVisibility(View.VISIBLE);
        }else {
            text22.setVisibility(View.GONE);
        }
        // A repeat call for the shown index stops here, after text11 and text22 visibility were
        // refreshed but before any text or list changes, so new model data for the same tab is not
        // displayed.
        if(currentIndex == index) {
            return;
        }
        currentIndex = index;
        // Only the first history entry is shown; a null or empty list shows the fixed placeholder
        // instead, and effects below follow the same rule.
        String history = "暂无";
        if(model.history != null && !model.history.isEmpty()){
            history = model.history.get(0);
        }
        tv_history.setText(getString(R.string.ai_eva_history,history));
        String effect = "暂无";
        if(model.effects != null && !model.effects.isEmpty()) {
            effect = model.effects.get(0);
        }
        tv_effects.setText(getString(R.string.ai_eva_effect,effect));
        // The suggestion title and text are shown or hidden together, using only the first
        // suggestion.
        if(model.suggestions != null && !model.suggestions.isEmpty()) {
            tv_eva_suggestion_title.setVisibility(View.VISIBLE);
            tv_eva_suggestion.setVisibility(View.VISIBLE);
            tv_eva_suggestion.setText(model.suggestions.get(0));
        } else {
            tv_eva_suggestion_title.setVisibility(View.GONE);
            tv_eva_suggestion.setVisibility(View.GONE);
        }

        IntelligentEvaResultAdapter nameAdapter = resultAdapterSparseArray.get(index);
        IntelligentEvaSymptomsAdapter symptomsAdapter = symptomsAdapterSparseArray.get(index);
        IntelligentEvaSymptomsAdapterCheck checkAdapter = symptomsAdapterSparseArraycheck.get(index);
        // All three per-tab adapters are created together, so the three sparse arrays always share
        // the same keys. adapterZjtjyw is a single field and is rebuilt whenever the index
        // changes.
        if(nameAdapter == null){
            // A cached adapter keeps the lists from the first visit to this index; models arriving
            // later for the same index are not passed to it.
            nameAdapter = new IntelligentEvaResultAdapter(model.name);
            resultAdapterSparseArray.put(index,nameAdapter);
            symptomsAdapter = new IntelligentEvaSymptomsAdapter(getContext(),model.symptoms);
            symptomsAdapterSparseArray.put(index,symptomsAdapter);
            checkAdapter = new IntelligentEvaSymptomsAdapterCheck(getContext(), model.check);
            symptomsAdapterSparseArraycheck.put(index, checkAdapter);
        }
         adapterZjtjyw = new AdapterZjtjyw(getContext(), bean,listsize);
        recycler_view_name.setAdapter(nameAdapter);
        recycler_view_symptoms.setAdapter(symptomsAdapter);
        recyclerViewCheck.setAdapter(checkAdapter);
        recyclerViewZjtjyw.setAdapter(adapterZjtjyw);
        // Clicking an item builds a numbered message from its prompt list, e.g. ["a", "b"] gives
        // "1.a\n2.b\n"; null data or an empty prompt shows no dialog.
        adapterZjtjyw.setFlowlayoutListenter(new AdapterZjtjyw.onChildLitenter() {
            @Override
            public void onClick(IntelligentEvaModel.ZjtjywBean.FywBean data) {
                if (data!=null){
                    String name = data.name;
                    List<String> list = new ArrayList<>();
                    list =data.prompt;
                    if (list!=null&&list.size()>0){
                        String msg = "";
                        for (int i = 0; i < list.size(); i++) {
                            msg += ((i + 1) + "." + list.get(i) + "\n");
                        }


                        new AlertDialog(getFragmentContext()).builder()
                                .setTitle(name+"-说明" )
                                .setMsg(msg)
                                .setMsgGravity(Gravity.LEFT)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                }
            }
        });
    }

    /**
     * getTabAt returns null for an index outside the tabs, so an out-of-range index changes
     * nothing.
     */
    private void selectTab(int index){
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if(tab != null){
            tab.select();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super returns the inflated view, so the @BindView fields are set
        // before onCreateView returns.
        unbinder =  ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null from here until the next onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    protected int getContentLayoutRes() {
        // This layout must hold every id bound above, since each lookup is required.
        return R.layout.fragment_intelligent_eva;
    }
}
