/*
 * Shows one medicine's details as a scrolling list, with a right-hand drawer that lists the
 * sections and jumps the list to the chosen one. The activity is the passive view of a presenter.
 * initView builds both lists and creates the presenter from the launch extras, and from then on
 * the presenter drives loading, data display, scrolling, the drawer and the more-detail button
 * through the view methods here. Taps on the section menu, the drawer toggle and the more-detail
 * button are passed to the presenter, and opening more detail starts a new copy of this screen
 * with the simple flag off.
 */
package com.talveno.doctor.mvp.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.medicineQueryAdapter.MedicineDetailAdapter;
import com.talveno.doctor.adapter.medicineQueryAdapter.MedicineDetailSectionAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.talveno.doctor.mvp.presenter.MedicineDetailsPresenter;
import com.talveno.doctor.mvp.presenter.MedicineDetailsPresenterImpl;
import com.talveno.doctor.mvp.view.MedicineDetailsView;
import com.talveno.doctor.retrofit.FailureHandler;

public class MedicineDetailsActivity extends BaseActivity implements MedicineDetailsView {

    private static final String EXTRA_MED_ID = "EXTRA_MED_ID";
    private static final String EXTRA_IS_SIMPLE = "EXTRA_IS_SIMPLE";
    private static final String EXTRA_NAME = "EXTRA_NAME";

    /**
     * Puts the id, name and simple flag into extras. initView reads them back, and a missing
     * simple flag counts as true.
     */
    public static void start(Context context, String medId, String name, boolean isSimple) {
        Intent intent = new Intent(context, MedicineDetailsActivity.class);
        intent.putExtra(EXTRA_MED_ID, medId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_IS_SIMPLE, isSimple);
        context.startActivity(intent);
    }

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.btn_show_more_detail)
    View btn_show_more_detail;
    @BindView(R.id.loading_view)
    View loading_view;
    @BindView(R.id.menu_recycler_view)
    RecyclerView menu_recycler_view;
    @BindView(R.id.base_right)
    View base_right;
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;

    MedicineDetailAdapter adapter;
    MedicineDetailSectionAdapter menuAdapter;
    /**
     * Kept as a field because jumpToPosition needs this manager's scrollToPositionWithOffset.
     */
    LinearLayoutManager linearLayoutManager;

    private MedicineDetailsPresenter presenter;

    private FailureHandler.BasicFailureHandler basicFailureHandler = new FailureHandler.BasicFailureHandler();

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MedicineDetailAdapter(this);
        recycler_view.setAdapter(adapter);

        menu_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MedicineDetailSectionAdapter();
        menu_recycler_view.setAdapter(menuAdapter);
        // A tapped section's position goes to presenter.selectSection. The presenter is created
        // later in this method, but taps can only arrive after initView returns.
        menuAdapter.setOnItemClickListener(new MedicineDetailSectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.selectSection(position);
            }
        });

        drawer_layout.setDrawerShadow(R.drawable.drawer_shadow_right, Gravity.RIGHT);
        // Gives the screen a title before any data loads. An absent or empty name falls back to
        // the default in setTitle.
        setTitle(getIntent().getStringExtra(EXTRA_NAME));

        // The presenter gets the medicine id and the simple flag. A missing flag defaults to true.
        presenter = new MedicineDetailsPresenterImpl(this, getIntent().getStringExtra(EXTRA_MED_ID), getIntent().getBooleanExtra(EXTRA_IS_SIMPLE, true));
        presenter.initView();

    }

    @Override
    public void setTitle(String title) {
        // Both null and empty titles get the fixed default, so the title bar is never blank.
        if (TextUtils.isEmpty(title)) {
            title = "药品详情";
        }
        base_title_tv.setText(title);
    }

    @Override
    public void showLoadingUi() {
        // Alpha is reset to 0 only when the view was hidden. A view that is still fading out keeps
        // its current alpha and fades back in from there.
        if (loading_view.getVisibility() != View.VISIBLE) {
            loading_view.setAlpha(0);
            loading_view.setVisibility(View.VISIBLE);
        }
        // drop the hide listener so the fade-in does not end by hiding the view
        loading_view.animate().alpha(1).setDuration(600).setListener(null).start();
    }

    @Override
    public void hideLoadingUi() {
        // Nothing happens if the view is already hidden. Otherwise the view fades to 0 over 600 ms
        // and is set to GONE only when the fade ends, so a show call during the fade keeps it on
        // screen.
        if (loading_view.getVisibility() == View.VISIBLE) {
            loading_view.animate().alpha(0).setDuration(600).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The field is null once unbind has run, which can happen if the screen closes
                    // during the 600 ms fade.
                    if (loading_view != null) {
                        loading_view.setVisibility(View.GONE);
                    }
                }
            }).start();

        }
    }

    @Override
    public void showMedicine(MedicineQueryDetail medicineQueryDetail) {
        // The loaded name replaces the title taken from the launch extra.
        setTitle(medicineQueryDetail.name);
        // Both adapters get the same detail object, so the drawer's sections match what the main
        // list shows.
        adapter.setMedicine(medicineQueryDetail);
        menuAdapter.setMedicineQueryDetail(medicineQueryDetail);
    }

    @Override
    public void jumpToPosition(int position) {
        // An offset of 0 puts the chosen item at the top edge of the list, not just somewhere in
        // view.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void jumpToTop() {
        jumpToPosition(0);
    }

    @Override
    public void showMenu() {
        drawer_layout.openDrawer(Gravity.RIGHT, true);
    }

    @Override
    public void hideMenu() {
        drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean isMenuShown() {
        return drawer_layout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public void showMenuToggle(boolean show) {
        // Besides showing or hiding the toggle, the lock mode decides whether the drawer can open
        // at all. When hidden, LOCK_MODE_LOCKED_CLOSED also blocks opening it with a swipe.
        if (show) {
            base_right.setVisibility(View.VISIBLE);
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            base_right.setVisibility(View.GONE);
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void hideMoreDetailButton() {
        btn_show_more_detail.setVisibility(View.GONE);
    }

    @Override
    public void showMoreDetails(String medId) {
        // Starts a new copy of this activity for the given id, keeping the current name and
        // passing the simple flag as false. The current screen is not finished here.
        start(this, medId, getIntent().getStringExtra(EXTRA_NAME), false);
    }

    @OnClick({R.id.base_right, R.id.base_back_btn, R.id.btn_show_more_detail})
    public void onClickView(View view) {
        // All three clicks arrive here through the listeners bound to these ids and are told apart
        // by view id.
        switch (view.getId()) {
            case R.id.btn_show_more_detail:
                presenter.showMoreDetails();
                break;
            case R.id.base_right:
                presenter.toggleMenu();
                break;
            case R.id.base_back_btn:
                remove(this);
                break;
        }
    }

    @Override
    public String handleFailure(Throwable t) {
        // Hands the throwable to the shared basic handler and returns the message string that
        // handler produces.
        return basicFailureHandler.handleFailure(t);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_medicine_details;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }
}
