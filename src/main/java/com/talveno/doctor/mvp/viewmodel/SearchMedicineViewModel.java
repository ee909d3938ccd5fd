/*
 * Turns a stream of typed medicine queries into search results exposed as LiveData. addQuery
 * pushes raw text into a subject, and the pipeline built once in the constructor waits for a 200
 * ms pause, trims the text, drops blank text and repeats, then starts a search. Each search emits
 * a loading result followed by either the value or an error result. A new query cancels any search
 * still in flight, and results are delivered on the main thread. onCleared disposes the pipeline
 * so no result arrives after the view model is gone.
 */
package com.talveno.doctor.mvp.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.mvp.model.SearchMedicineResultModel;
import com.talveno.doctor.retrofit.Result;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMedicineViewModel extends ViewModel {
    /**
     * Receives raw query text from addQuery; the constructor subscribes to it, so every query
     * added after construction reaches the pipeline.
     */
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private MutableLiveData<Result<List<LevelModelThree>>> searchResults;
    /**
     * Handle for the whole pipeline, released in onCleared.
     */
    private Disposable disposable;

    public LiveData<Result<List<LevelModelThree>>> getSearchResults() {
        return searchResults;
    }

    public SearchMedicineViewModel() {

        searchResults = new MutableLiveData<>();

        // Example: adding "as" and then "asp" less than 200 ms apart emits only "asp", once input
        // has been quiet for 200 ms.
        disposable = publishSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return s.trim();
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // Blank or whitespace-only text is dropped, so no search runs and the last
                        // published result stays in place.
                        return s.length() > 0;
                    }
                })
                .distinctUntilChanged()
                .switchMap(new Function<String, ObservableSource<Result<List<LevelModelThree>>>>() {
                    @Override
                    public ObservableSource<Result<List<LevelModelThree>>> apply(
                            @io.reactivex.annotations.NonNull final String s) throws Exception {
                        return Observable
                                .just(Result.<List<LevelModelThree>>ofLoading())
                                .concatWith(
                                        RetrofitSingleton.get()
                                                .searchMedicine(s)
                                                .map(
                                                        new Function<SearchMedicineResultModel, Result<List<LevelModelThree>
                                                                >>() {
                                                            @Override
                                                            public Result<List<LevelModelThree>> apply(
                                                                    @io.reactivex.annotations.NonNull
                                                                            SearchMedicineResultModel
                                                                            searchMedicineResultModel) throws Exception {
                                                                return Result.ofValue(searchMedicineResultModel.lists);
                                                            }
                                                        })
                                                .onErrorReturn(new Function<Throwable, Result<List<LevelModelThree>>>() {
                                                    @Override
                                                    public Result<List<LevelModelThree>> apply(
                                                            @io.reactivex.annotations.NonNull Throwable throwable)
                                                            throws Exception {
                                                        return Result.ofError(throwable);
                                                    }
                                                })
                                );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<LevelModelThree>>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Result<List<LevelModelThree>> value)
                            throws Exception {
                        searchResults.setValue(value);
                    }
                });


    }

    public void addQuery(String query)
    {
        // Each call can restart the 200 ms wait, so nothing is searched until the caller stops
        // adding queries for that long.
        publishSubject.onNext(query);
    }

    @Override
    protected void onCleared() {
        // Stops any pending debounce and cancels any in-flight search before the view model is
        // destroyed.
        disposable.dispose();
        super.onCleared();
    }
}
