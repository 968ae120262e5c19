/*
 * Turns the magazine repository's Rx calls into per-call LiveData through one helper. Reads pass
 * their Single straight to publish, while follow and like first turn their completion into a
 * Single of Unit. Each subscription is added to the base class's disposables. Callers observe the
 * LiveData returned to them rather than a shared field, so concurrent requests never overwrite one
 * another's state.
 */
package app.edition;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;
import app.util.RxSchedulers;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;
import domain.MagazineRepository;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

import java.util.List;

/**
 * Magazines: the previews list, one edition, and the follow and like of a magazine. Each call
 * returns its own LiveData: Loading, then Success or the wrapped error.
 */
public final class EditionViewModel extends BaseViewModel {
    private final MagazineRepository magazineService;

    public EditionViewModel(MagazineRepository magazineService) {
        super();
        Intrinsics.checkNotNullParameter(magazineService, "magazineService");
        this.magazineService = magazineService;
    }

    public final LiveData<Resource<List<MagazinePreview>>> loadMagazinePreviews() {
        return publish(this.magazineService.getMagazinePreviews());
    }

    public final LiveData<Resource<Edition>> loadEdition(int editionId) {
        return publish(this.magazineService.getEdition(editionId));
    }

    public final LiveData<Resource<Unit>> followMagazine(int magazineId, boolean follow) {
        // toSingleDefault emits Unit once the call completes, so Success carries no data and only
        // marks completion; the same holds for likeMagazine.
        return publish(this.magazineService.setFollowed(magazineId, follow).toSingleDefault(Unit.INSTANCE));
    }

    public final LiveData<Resource<Unit>> likeMagazine(int magazineId, boolean like) {
        return publish(this.magazineService.setMagazineLiked(magazineId, like).toSingleDefault(Unit.INSTANCE));
    }

    /**
     * Loading is set in doOnSubscribe, before the request runs. Because LiveData keeps its latest
     * value, an observer attaching after this method returns still receives the current state.
     */
    private <T> LiveData<Resource<T>> publish(Single<T> request) {
        MutableLiveData result = new MutableLiveData();
        Disposable disposable = RxSchedulers.applySchedulers(request)
                .doOnSubscribe(subscription -> result.setValue(new Loading()))
                .subscribe(data -> result.setValue(new Success<>(data, false)), error -> {
                    Logger.error(error);
                    // Errors are logged here as well as passed on, so callers need not log them
                    // again.
                    result.setValue(new WrappedErrorException(error));
                });
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }
}
