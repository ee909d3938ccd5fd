/*
 * Runs one of two searches, current revisits or revisit history, chosen by a stored status string.
 * selectStatus has to be called before initView and getHttpData, because both call equals on the
 * status and a null status throws NullPointerException. With "revisit" the revisit index view
 * model is observed and queried; with any other value the history view model is. Each observer
 * shows its results, or showNoData for an empty list or a non-success status.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.mvp.view.RevisitSearchView;
import com.talveno.doctor.mvp.viewmodel.RevisitSearchHistoryViewModel;
import com.talveno.doctor.mvp.viewmodel.RevisitSearchViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class RevisitSearchPresenterImpl implements RevisitSearchPresenter {
    private RevisitSearchView view;
    private RevisitSearchHistoryViewModel searchHistoryViewModel;
    private RevisitSearchViewModel searchViewModel;
    /**
     * Set only by selectStatus; "revisit" selects the index search and every other value the
     * history search.
     */
    private String status;

    public RevisitSearchPresenterImpl(RevisitSearchView view, RevisitSearchHistoryViewModel searchHistoryViewModel, RevisitSearchViewModel searchViewModel) {
        this.view = view;
        this.searchHistoryViewModel = searchHistoryViewModel;
        this.searchViewModel = searchViewModel;
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initView() {
        // The branch is fixed when the observer is attached: changing status later redirects
        // getHttpData but not which LiveData the view watches.
        if (status.equals("revisit")) {
            searchViewModel.getData().observe(view, new Observer<List<RevisitIndexModel>>() {
                @Override
                public void onChanged(List<RevisitIndexModel> models) {
                    if (searchViewModel.getStatus() == Status.SUCCESS) {
                        if (models.size() != 0) {
                            view.showRevisitSearchData(models);
                        } else {
                            view.showNoData();
                        }
                    } else {
                        view.showNoData();
                    }
                }
            });
        } else {
            searchHistoryViewModel.getData().observe(view, new Observer<List<RevisitHistoryModel>>() {
                @Override
                public void onChanged(List<RevisitHistoryModel> models) {
                    if (searchHistoryViewModel.getStatus() == Status.SUCCESS) {
                        if (models.size() != 0) {
                            view.showRevisitHistorySearchData(models);
                        } else {
                            view.showNoData();
                        }
                    } else {
                        view.showNoData();
                    }
                }
            });
        }

    }

    @Override
    public void selectStatus(String status) {
        this.status = status;
    }

    @Override
    public void getHttpData(String keyword) {
        // Has to match the branch chosen in initView; otherwise the query goes to a view model
        // whose data the view is not observing.
        if (status.equals("revisit")) {
            searchViewModel.setHttpValue(keyword);
        } else {
            searchHistoryViewModel.setHttpValue(keyword);
        }
    }
}
