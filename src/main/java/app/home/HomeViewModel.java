package app.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u_2;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.RxSchedulers;
import com.ixvivik.webtoonfactory.domain.entity.HomeData;
import repository.CacheRepository;

public final class HomeViewModel extends BaseViewModel {
    private u_2<Resource<HomeData>> mutableData;
    /**
     * Same object as mutableData, typed as LiveData so getData() hands out the read-only type.
     */
    private final LiveData<Resource<HomeData>> data;
    private final CacheRepository homeService;

    public HomeViewModel(CacheRepository homeService) {
        super();
        Intrinsics.checkNotNullParameter(homeService, "homeService");
        this.homeService = homeService;
        this.mutableData = new u_2<>();
        this.data = this.mutableData;
    }

    public final LiveData<Resource<HomeData>> getData() {
        return this.data;
    }

    public final void load() {
        // Each call starts another subscription, whose handle goes with getDisposables() to
        // cc.b_2.a. Observers see Loading on subscribe, then Success per emitted value or
        // WrappedErrorException on failure.
        ob.b_2 disposable = RxSchedulers.applySchedulers(this.homeService.getHomeData()).c(new qb.d_2<ob.b_2>() {
            @Override
            public final void accept(ob.b_2 subscription) {
                u_2 liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                Loading next = new Loading(false, 1, null);
                liveData.o(next);
            }
        }).k(new qb.d_2<HomeData>() {
            @Override
            public final void accept(HomeData data) {
                u_2 liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                Success<HomeData> next = new Success<>(data, false, 2, null);
                liveData.l(next);
            }
        }, new qb.d_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // The error goes to ye.a_2.c before being wrapped for observers.
                ye.a_2.c(error);
                u_2 liveData = HomeViewModel.getMutableData(HomeViewModel.this);
                WrappedErrorException next = new WrappedErrorException(error);
                liveData.l(next);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "homeService.getHomeData(…          }\n            )");
        cc.b_2.a(disposable, this.getDisposables());
    }

    /**
     * Public and static, so any caller can reach the mutable holder, not only the callbacks above.
     */
    public static final u_2 getMutableData(HomeViewModel viewModel) {
        return viewModel.mutableData;
    }
}
