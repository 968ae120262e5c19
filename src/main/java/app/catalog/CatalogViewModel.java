/*
 * Loads the series of one catalogue category through the repository and publishes each step to one
 * shared LiveData. The LiveData receives Loading when the subscription starts, then Success with
 * the list or the wrapped error. The read-only series field is the same object as the mutable one,
 * so its observers see every load.
 */
package app.catalog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.RxSchedulers;
import com.ixvivik.webtoonfactory.domain.entity.CategoryEnum;
import com.ixvivik.webtoonfactory.domain.entity.Serie;
import domain.AccountRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

import java.util.List;

/**
 * The series of one catalogue category, exposed as LiveData of Resource.
 */
public final class CatalogViewModel extends BaseViewModel {
    private final MutableLiveData mutableSeries;
    private final LiveData<Resource<List<Serie>>> series;
    private final AccountRepository catalogService;

    public CatalogViewModel(AccountRepository catalogService) {
        super();
        Intrinsics.checkNotNullParameter(catalogService, "catalogService");
        this.catalogService = catalogService;
        this.mutableSeries = new MutableLiveData();
        this.series = this.mutableSeries;
    }

    public final LiveData<Resource<List<Serie>>> getSeries() {
        return this.series;
    }

    /**
     * The category goes to the repository by its name; a null category asks for no category.
     */
    public final void load(CategoryEnum category) {
        // name() gives the constant's declared name, so renaming an enum constant changes the
        // value sent.
        String categoryName = category != null ? category.name() : null;
        // Each call starts a new request writing to the same LiveData; if two overlap, whichever
        // finishes last sets the final value.
        Disposable disposable = RxSchedulers.applySchedulers(this.catalogService.getSeries(categoryName))
                .doOnSubscribe(subscription -> this.mutableSeries.setValue(new Loading()))
                .subscribe(list -> this.mutableSeries.setValue(new Success<>(list, false)), error -> {
                    Logger.error(error);
                    this.mutableSeries.setValue(new WrappedErrorException(error));
                });
        // Added to the disposables the base class holds, so clearing them cancels a pending load.
        DisposableKt.addTo(disposable, getDisposables());
    }
}
