/*
 * Holds UI state for a serie and one of its episodes in three LiveData streams: a serie and
 * episode pair, a single episode, and the result of sending reading progress. The pair is filled
 * by loadSerieAndEpisode from the content repository, by downloadSerie from the download service,
 * or directly by postSerieEpisode. The two fetches publish Loading on subscribe, then Success or a
 * WrappedErrorException. Progress is stored in the session service, and sent to the server only
 * when a user is set. Liking an episode reports through a new LiveData per call.
 */
package app.episode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.AndroidApplication;
import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Season;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import kotlin.Pair;
import kotlin.Unit;

import domain.ContentRepository;
import domain.DownloadService;
import domain.SessionService;

import io.reactivex.disposables.Disposable;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import logging.Logger;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import app.util.RxSchedulers;

public final class SerieViewModel2
        extends BaseViewModel {
    /**
     * Read-only views of the mutable fields below; the constructor assigns them after field
     * initializers run, so they are never null.
     */
    private final LiveData<Resource<FullEpisode>> episode;
    private final ContentRepository episodeService;
    private final LiveData<Resource<Pair<Serie, FullEpisode>>> getSerieEpisode;
    private final LiveData<Resource<Unit>> saveState;
    private final DownloadService downloadService;
    private final SessionService sessionService;
    private MutableLiveData<Resource<FullEpisode>> mutableEpisode = new MutableLiveData<Resource<FullEpisode>>();
    private MutableLiveData<Resource<Unit>> mutableSaveState = new MutableLiveData<Resource<Unit>>();
    private MutableLiveData<Resource<Pair<Serie, FullEpisode>>> mutableSerieEpisode = new MutableLiveData<Resource<Pair<Serie, FullEpisode>>>();

    public SerieViewModel2(ContentRepository episodeService, SessionService sessionService,
            DownloadService downloadService) {
        super();
        this.episodeService = episodeService;
        this.sessionService = sessionService;
        this.downloadService = downloadService;
        this.episode = mutableEpisode;
        this.saveState = mutableSaveState;
        this.getSerieEpisode = mutableSerieEpisode;
    }

    /**
     * Publishes an already available serie and episode as a Success with no request, replacing
     * whatever the pair stream held; postValue allows calling from any thread.
     */
    public final void postSerieEpisode(Serie serie, FullEpisode episode) {
        mutableSerieEpisode.postValue(new Success<>(new Pair<>(serie, episode), false));
    }

    /**
     * seasonNumber is 1-based, so season 2 is read at summary index 1; that season's episodes are
     * scanned in order and the first whose id equals fullEpisode's wins. Returns null when
     * fullEpisode, serie, the summary, the season or its episode list is null, or when no id
     * matches.
     */
    public final Episode findEpisode(Serie serie, FullEpisode fullEpisode) {
        List<Season> summary;
        Episode episode = null;
        if (fullEpisode != null) {
            int seasonNumber = fullEpisode.getSeasonNumber();
            if (serie != null && (summary = serie.getSummary()) != null) {
                // A seasonNumber outside 1 to summary.size() makes get throw
                // IndexOutOfBoundsException instead of returning null.
                Season season = summary.get(seasonNumber - 1);
                if (season != null) {
                    Iterable episodes = season.getEpisodes();
                    if (episodes != null) {
                        Iterator iterator = episodes.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            // Each element is cast to Episode unchecked, so a list holding another
                            // type would throw ClassCastException here.
                            if ((((Episode) element).getId() == fullEpisode.getId()? 1 : 0) != 0) {
                                episode = (Episode) element;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return episode;
    }

    public final LiveData<Resource<FullEpisode>> getEpisode() {
        return episode;
    }

    /**
     * Returns whatever the session service holds for this episode; no network call is made.
     */
    public final int getEpisodeProgress(Episode episode) {
        return sessionService.getProgress(episode);
    }

    /**
     * Publishes to the same pair stream as loadSerieAndEpisode, so if both run, whichever finishes
     * last sets the observed value. These callbacks use setValue, which LiveData allows only on
     * the main thread, unlike the postValue calls elsewhere in this class.
     */
    public final void downloadSerie(int serieId, int episodeId) {
        Disposable disposable = RxSchedulers.applySchedulers(downloadService.getOfflineEpisodeById(serieId, episodeId))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        mutableSerieEpisode.setValue(new Loading());
                    }
                })
                .subscribe(new Consumer() {
                    public final void accept(Pair<Serie, FullEpisode> pair) {
                        mutableSerieEpisode.setValue(new Success<>(pair, false));
                    }

                    // The raw Consumer receives untyped items; this overload casts each to Pair
                    // and calls the typed accept, which overload resolution prefers, so it does
                    // not recurse.
                    @Override
                    public void accept(Object t) {
                        this.accept((Pair<Serie, FullEpisode>) t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Throwable throwable = (it);
                        mutableSerieEpisode.setValue(new WrappedErrorException(throwable));
                    }
                });
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final LiveData<Resource<Unit>> getSaveState() {
        return saveState;
    }

    public final LiveData<Resource<Pair<Serie, FullEpisode>>> getSerieEpisode() {
        return getSerieEpisode;
    }

    /**
     * Same Loading, Success and error flow as downloadSerie, but the pair comes from the content
     * repository.
     */
    public final void loadSerieAndEpisode(int serieId, int episodeId) {
        Disposable disposable = RxSchedulers.applySchedulers(episodeService.getSerieWithEpisode(serieId, episodeId))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        mutableSerieEpisode.setValue(new Loading());
                    }
                })
                .subscribe(new Consumer() {
                    public final void accept(Pair<Serie, FullEpisode> pair) {
                        mutableSerieEpisode.setValue(new Success<>(pair, false));
                    }

                    // Bridges the raw Consumer to the typed overload above, as in downloadSerie.
                    @Override
                    public void accept(Object t) {
                        this.accept((Pair<Serie, FullEpisode>) t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        Throwable throwable = (it);
                        mutableSerieEpisode.setValue(new WrappedErrorException(throwable));
                    }
                });
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * episode must be non-null; true only when it links to a next episode.
     */
    public final boolean hasNextEpisode(Episode episode) {
        return episode.getNextEpisode() != null;
    }

    public final boolean hasPreviousEpisode(Episode episode) {
        return episode.getPreviousEpisode() != null;
    }

    /**
     * Reports through a new MutableLiveData created on each call, not through saveState, so
     * callers must observe the returned instance. No Loading is posted, only Success with Unit or
     * a WrappedErrorException.
     */
    public final MutableLiveData<Resource<Unit>> saveEpisode(int episodeId, boolean isFavorite) {
        MutableLiveData mutableIsEpisodeFavoriteState = new MutableLiveData<Resource<Unit>>();
        // setLiked signals completion without a value, so success is handled by an Action rather
        // than a Consumer.
        Disposable disposable = RxSchedulers.applySchedulers(episodeService.setLiked(episodeId, isFavorite)).subscribe(new Action() {
            @Override
            public final void run() {
                mutableIsEpisodeFavoriteState.setValue(new Success<>(Unit.INSTANCE, false));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Throwable throwable = (it);
                mutableIsEpisodeFavoriteState.setValue(new WrappedErrorException(throwable));
            }
        });
        DisposableKt.addTo(disposable, getDisposables());
        return mutableIsEpisodeFavoriteState;
    }

    // Stores the progress in the session, then sends it to the server when a user is set.
    public final void saveProgress(Episode episode, int progress) {
        // run() is called directly, so the local save happens synchronously on the calling thread
        // before any network request starts.
        new Runnable() {
            @Override
            public final void run() {
                sessionService.saveProgress(episode, progress);
            }
        }.run();
        // With no user the method ends after the local save, and saveState is left unchanged.
        if (sessionService.getUser() != null) {
            Disposable disposable =
                    RxSchedulers.applySchedulers(episodeService.addReadings(episode.getId(), progress))
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public final void accept(Disposable disposable) {
                                    mutableSaveState.postValue(new Loading());
                                }
                            })
                            .subscribe(new Action() {
                                @Override
                                public final void run() {
                                    mutableSaveState.postValue(new Success<>(Unit.INSTANCE, false));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    Throwable throwable = (it);
                                    Logger.error(throwable);
                                    // A failure goes to Logger and to the application instance's
                                    // logException before it is published on saveState.
                                    AndroidApplication.Companion.getInstance().logException(throwable);
                                    mutableSaveState.postValue(new WrappedErrorException(throwable));
                                }
                            });

            DisposableKt.addTo(disposable, getDisposables());
        }
    }

    /**
     * A null episode is ignored, leaving the previous value in the episode stream.
     */
    public final void publishEpisode(FullEpisode episode) {
        if (episode != null) {
            mutableEpisode.postValue(new Success<>(episode, false));
        }
    }
}
