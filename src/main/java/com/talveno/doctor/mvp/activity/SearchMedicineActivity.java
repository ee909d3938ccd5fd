/*
 * Shows a medicine search screen with a text field, a result list, a loading indicator and a
 * no-data view, all driven by a presenter. initView builds the list and the keyboard handling
 * first. It then creates SearchMedicinePresenterImpl with a SearchMedicineViewModel from
 * ViewModelProviders and calls its initView. The presenter talks back through the
 * SearchMedicineView methods: it takes the query stream, toggles loading, pushes results and asks
 * for the detail screen when a row is tapped.
 */
package com.talveno.doctor.mvp.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.medicineQueryAdapter.SearchMedicineAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.mvp.presenter.SearchMedicinePresenter;
import com.talveno.doctor.mvp.presenter.SearchMedicinePresenterImpl;
import com.talveno.doctor.mvp.view.SearchMedicineView;
import com.talveno.doctor.mvp.viewmodel.SearchMedicineViewModel;
import com.talveno.doctor.ui.view.LoadingView;
import com.talveno.doctor.ui.view.NoDataView;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class SearchMedicineActivity extends BaseActivity implements SearchMedicineView {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data_view)
    NoDataView no_data_view;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    private SearchMedicineAdapter adapter;
    SearchMedicinePresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_medicine;
    }

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    /**
     * The presenter is assigned after initRecyclerView. This works because the row listener reads
     * the presenter field only when a row is clicked, not when the listener is registered.
     */
    @Override
    protected void initView() {
        initRecyclerView();
        initEditText();
        presenter = new SearchMedicinePresenterImpl(this, ViewModelProviders.of(this).get(SearchMedicineViewModel.class));
        presenter.initView();
    }

    private void initEditText() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed: it calls CommentUtil.closeInput and returns
                // true. Any other action returns false, so it is not consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommentUtil.closeInput(SearchMedicineActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchMedicineAdapter();
        // Taps go to the presenter rather than straight to openMedicineDetail, so the presenter
        // decides when the detail screen opens.
        adapter.setListener(new SearchMedicineAdapter.OnClickMedicineListener() {
            @Override
            public void onClickMedicine(LevelModelThree medicine) {
                presenter.showMedicineDetail(medicine);
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void showLoadingUi() {
        loading_view.show();
    }

    @Override
    public void hideLoadingUi() {
        loading_view.hide();
    }

    @Override
    public void showSearchResult(List<LevelModelThree> result) {
        // When CommentUtil.isEmpty reports the result as empty, the adapter gets an empty list so
        // rows from an earlier query do not stay on screen under the no-data view.
        if (CommentUtil.isEmpty(result)) {
            no_data_view.setVisibility(View.VISIBLE);
            adapter.setData(Collections.<LevelModelThree>emptyList());
        } else {
            // INVISIBLE rather than GONE keeps the no-data view's space in the layout.
            no_data_view.setVisibility(View.INVISIBLE);
            adapter.setData(result);
        }
    }

    @Override
    public Observable<CharSequence> getSearchQueryObservable() {
        // RxTextView.textChanges emits the field's current text on subscription and then every
        // edit, so the subscriber also sees the starting query.
        return RxTextView.textChanges(edit_search);
    }

    @Override
    public void openMedicineDetail(LevelModelThree medicine) {
        MedicineDetailsActivity.start(this, medicine.mid, medicine.name, true);
    }

    @OnClick(R.id.btn_cancel)
    public void onClickView(View v) {
        // The handler receives any View, so the id check limits the action to the cancel button.
        if (v.getId() == R.id.btn_cancel) {
            finish();
        }
    }

}
