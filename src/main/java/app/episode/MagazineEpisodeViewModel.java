/*
 * Loads one magazine episode from a magazine repository and exposes its status as a LiveData of
 * Resource values: Loading when the request is subscribed, then Success with the episode, or a
 * WrappedErrorException on failure. loadEpisode starts the request and getEpisodeState is what
 * observers watch. Each subscription is added to the disposables container from BaseViewModel. The
 * next and previous checks read the links on an episode that has already been delivered.
 */
package app.episode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;

import domain.MagazineRepository;

import io.reactivex.disposables.Disposable;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.functions.Consumer;

import logging.Logger;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.RxSchedulers;

public final class MagazineEpisodeViewModel
        extends BaseViewModel {
    private final LiveData<Resource<MagazineEpisode>> episodeState;
    private final MagazineRepository magazinesService;
    /**
     * Initialized before the constructor body runs, so episodeState aliases a non-null instance;
     * only this class writes to it.
     */
    private MutableLiveData<Resource<MagazineEpisode>> mutableEpisodeState = new MutableLiveData<Resource<MagazineEpisode>>();

    public MagazineEpisodeViewModel(MagazineRepository magazineRepository) {
        super();
        this.magazinesService = magazineRepository;
        this.episodeState = mutableEpisodeState;
    }

    public final LiveData<Resource<MagazineEpisode>> getEpisodeState() {
        return episodeState;
    }

    /**
     * A null magazineId is ignored: no request starts and the state keeps its previous value.
     * postValue is used throughout, so the callbacks below may run on any thread.
     */
    public final void loadEpisode(Integer magazineId, int episodeId) {
        if (magazineId != null) {
            int magazineIdValue = magazineId;
            Disposable disposable =
                    RxSchedulers.applySchedulers(this.magazinesService.getMagazineEpisode(magazineIdValue, episodeId))
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public final void accept(Disposable disposable) {
                                    mutableEpisodeState.postValue(new Loading());
                                }
                            })
                            .subscribe(new Consumer<MagazineEpisode>() {
                                @Override
                                public final void accept(MagazineEpisode episode) {
                                    mutableEpisodeState.postValue(new Success<>(episode, false));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    Throwable throwable = (it);
                                    // The failure is both published to observers and written to
                                    // the Logger.
                                    mutableEpisodeState.postValue(new WrappedErrorException(throwable));
                                    Logger.error(throwable);
                                }
                            });

            // Adding to the container returned by getDisposables() means disposing that composite
            // also cancels this request.
            DisposableKt.addTo(disposable, getDisposables());
        }
    }

    /**
     * episode must be non-null; the result is true only when getNextEpisode returns a non-null
     * value.
     */
    public final boolean hasNextEpisode(MagazineEpisode episode) {
        return episode.getNextEpisode() != null;
    }

    public final boolean hasPreviousEpisode(MagazineEpisode episode) {
        return episode.getPreviousEpisode() != null;
    }
}
