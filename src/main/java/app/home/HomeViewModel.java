/*
 * Exposes home screen data as LiveData of Resource states fetched from
 * CacheRepository.getHomeData. Callers observe getData and call load; load goes through
 * RxSchedulers.applySchedulers and writes each state into one shared MutableLiveData. The
 * subscription is added to the base class's disposables, so it ends with the rest of them.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.RxSchedulers;
import com.ixvivik.webtoonfactory.domain.entity.HomeData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import domain.CacheRepository;
import timber.log.Timber;

public final class HomeViewModel extends BaseViewModel {
    /**
     * Written only from load's callbacks; it holds no value until the first load subscribes.
     */
    private MutableLiveData<Resource<HomeData>> mutableData;
    private final LiveData<Resource<HomeData>> data;
    private final CacheRepository homeService;

    public HomeViewModel(CacheRepository homeService) {
        super();
        Intrinsics.checkNotNullParameter(homeService, "homeService");
        this.homeService = homeService;
        this.mutableData = new MutableLiveData<>();
        // Same object as mutableData, typed as LiveData so callers can observe it but cannot set
        // values through it.
        this.data = this.mutableData;
    }

    public final LiveData<Resource<HomeData>> getData() {
        return this.data;
    }

    public final void load() {
        // Each call starts another subscription, whose handle goes with getDisposables() to
        // DisposableKt.addTo. Observers see Loading on subscribe, then Success per emitted value or
        // WrappedErrorException on failure.
        Disposable disposable = RxSchedulers.applySchedulers(this.homeService.getHomeData()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                MutableLiveData liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                Loading next = new Loading();
                // setValue must be called on the main thread, unlike the postValue calls used for
                // the results below.
                liveData.setValue(next);
            }
        }).subscribe(new Consumer<HomeData>() {
            @Override
            public final void accept(HomeData data) {
                MutableLiveData liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                Success<HomeData> next = new Success<>(data, false);
                liveData.postValue(next);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // The error goes to Timber.e before being wrapped for observers.
                Timber.e(error);
                MutableLiveData liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                WrappedErrorException next = new WrappedErrorException(error);
                liveData.postValue(next);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "homeService.getHomeData(…          }\n            )");
        DisposableKt.addTo(disposable, this.getDisposables());
    }

    /**
     * Static accessor the anonymous consumers use to reach the private field; it returns the same
     * object getData exposes.
     */
    public static final MutableLiveData getMutableData(HomeViewModel viewModel) {
        return viewModel.mutableData;
    }
}
