package com.ixvivik.webtoonfactory.ui.serie

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.Loading
import app.ui.Resource
import app.ui.Success
import app.ui.failure
import app.ui.toResource
import app.util.RxSchedulers
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.PricingStatus
import com.ixvivik.webtoonfactory.domain.entity.Serie
import domain.AuthService
import domain.DownloadService
import domain.FeedRepository
import domain.SessionService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import logging.Logger

/**
 * Serie screen state: the serie (online by id or slug, or stored offline), the selected season
 * shared with the season picker, the search results, and the follow and like requests.
 */
class SerieViewModel(
    private val serieService: FeedRepository,
    private val downloadService: DownloadService,
    private val sessionService: SessionService,
    private val authService: AuthService
) : BaseViewModel() {

    /**
     * What opening an episode needs from the user.
     */
    enum class EpisodeStatus { AVAILABLE, NEED_LOGIN, NEED_PAYMENT }

    private val mutableSerie = MutableLiveData<Resource<Serie>>()
    val serieLiveData: LiveData<Resource<Serie>> = mutableSerie

    private val mutableSelectedSeason = MutableLiveData<Int>()
    val selectedSeasonLiveData: LiveData<Int> = mutableSelectedSeason

    private val mutableSeriesList = MutableLiveData<Resource<List<Serie>>>()
    val seriesList: LiveData<Resource<List<Serie>>> = mutableSeriesList
    private var searchDisposable: Disposable? = null

    fun loadSerie(id: Int) = publishSerie(serieService.getSerie(id))

    fun loadSerieBySlug(slug: String) = publishSerie(serieService.getSerieBySlug(slug))

    /**
     * A serie that is not stored on the device ends in an error.
     */
    fun loadOfflineSerie(id: Int) = publishSerie(downloadService.getOfflineSerieById(id).toSingle())

    private fun publishSerie(request: Single<Serie>) {
        RxSchedulers.applySchedulers(request)
            .doOnSubscribe { mutableSerie.value = Loading() }
            .subscribe({ serie ->
                // The first load selects the season last read, or the first one. Reloads keep the
                // season the user picked.
                if (mutableSelectedSeason.value == null) {
                    mutableSelectedSeason.value = serie.lastReading?.seasonNumber ?: 1
                }
                mutableSerie.value = Success(serie, false)
            }, { error ->
                Logger.error(error)
                mutableSerie.value = failure(error)
            })
            .addTo(disposables)
    }

    fun selectSeason(seasonNumber: Int) {
        mutableSelectedSeason.value = seasonNumber
    }

    /**
     * A new search drops the previous one, so an older answer never replaces a newer one.
     */
    fun searchSeries(text: String) {
        searchDisposable?.dispose()
        searchDisposable = RxSchedulers.applySchedulers(serieService.searchSeries(text))
            .doOnSubscribe { mutableSeriesList.value = Loading() }
            .subscribe({ series ->
                mutableSeriesList.value = Success(series, false)
            }, { error ->
                Logger.error(error)
                mutableSeriesList.value = failure(error)
            })
            .addTo(disposables)
    }

    /**
     * The episode that reading the serie starts from (the last one read, else the first one) and
     * what opening it needs. The episode is null when the serie has none.
     */
    fun getSerieStatus(serie: Serie): Pair<EpisodeStatus, Episode?> {
        val episodes = serie.summary?.flatMap { it.episodes } ?: emptyList()
        val episode = serie.lastReading?.let { last -> episodes.firstOrNull { it.id == last.episodeId } }
            ?: episodes.firstOrNull()
        val status = when {
            episode == null -> EpisodeStatus.AVAILABLE
            episode.needsLogin && !authService.isAuthenticated() -> EpisodeStatus.NEED_LOGIN
            episode.pricingStatus == PricingStatus.PAYABLE -> EpisodeStatus.NEED_PAYMENT
            else -> EpisodeStatus.AVAILABLE
        }
        return Pair(status, episode)
    }

    fun followSerie(serieId: Int, follow: Boolean): LiveData<Resource<Unit>> =
        request(serieService.setSerieFollowed(serieId, follow))

    fun saveSerieToLibrary(serieId: Int, liked: Boolean): LiveData<Resource<Unit>> =
        request(serieService.setSerieLiked(serieId, liked))

    /**
     * Each call has its own LiveData: Loading, then Success(Unit) or the wrapped error.
     */
    private fun request(completable: Completable): LiveData<Resource<Unit>> =
        completable.toSingleDefault(Unit).toResource(disposables)
}
