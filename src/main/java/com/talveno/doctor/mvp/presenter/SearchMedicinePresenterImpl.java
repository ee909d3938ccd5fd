/*
 * Drives a medicine search screen. Query text from the view goes into the view model, and results
 * come back as a Result whose status switches the loading indicator and the result list. The
 * constructor registers this presenter on the view's lifecycle and subscribes to results at once,
 * while initView starts the query subscription. That subscription is kept in a CompositeDisposable
 * and disposed when the view's lifecycle reaches ON_DESTROY.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.mvp.view.SearchMedicineView;
import com.talveno.doctor.mvp.viewmodel.SearchMedicineViewModel;
import com.talveno.doctor.retrofit.FailureHandler;
import com.talveno.doctor.retrofit.Result;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchMedicinePresenterImpl implements SearchMedicinePresenter {

    private static final String TAG = SearchMedicinePresenterImpl.class.getSimpleName();
    private SearchMedicineView view;
    private SearchMedicineViewModel viewModel;
    /**
     * Holds the query subscription from initView; once disposed in onDestroy, any Disposable added
     * later is disposed immediately.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SearchMedicinePresenterImpl(SearchMedicineView view, SearchMedicineViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
        // Registering here lets the ON_DESTROY handler below run when the view is destroyed,
        // without the view calling it.
        view.getLifecycle().addObserver(this);
        subscribe();
    }

    private void subscribe() {
        viewModel.getSearchResults().observe(view, new Observer<Result<List<LevelModelThree>>>() {
            @Override
            public void onChanged(Result<List<LevelModelThree>> resultsResult) {
                // A null Result is ignored, so the loading and result UI stay as they were.
                if (resultsResult == null) {
                    return;
                }

                switch (resultsResult.status) {
                    case LOADING:
                        view.showLoadingUi();
                        break;
                    case SUCCESS:
                        view.hideLoadingUi();
                        view.showSearchResult(resultsResult.value);
                        break;
                    case ERROR:
                        view.hideLoadingUi();
                        // On error the result list is cleared with null before the failure is
                        // handed to the handler and logged.
                        view.showSearchResult(null);
                        new FailureHandler.BasicFailureHandler().handleFailure(resultsResult.throwable);
                        Logger.e(resultsResult.throwable, TAG + "search failed");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initView() {
        // Each emitted query text becomes a view model query; the Disposable is kept so onDestroy
        // can stop the stream.
        Disposable subscribe = view.getSearchQueryObservable().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                viewModel.addQuery(charSequence.toString());
            }
        });
        compositeDisposable.add(subscribe);
    }

    @Override
    public void showMedicineDetail(LevelModelThree levelModelThree) {
        view.openMedicineDetail(levelModelThree);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        compositeDisposable.dispose();
    }
}
