package download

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
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode
import com.ixvivik.webtoonfactory.domain.entity.Season
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.ixvivik.webtoonfactory.ui.serie.DownloadType
import domain.DownloadService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import logging.Logger
import util.EventChannel

/**
 * What a retry from the progress dialog downloads again.
 */
data class RetryObject(
    val downloadType: DownloadType,
    val serie: Serie,
    val seasonNumber: Int?,
    val episodeNumber: Int?
)

/**
 * Offline storage: downloads of an episode, a season or several seasons (one at a time per
 * serie), their cancel and retry, and the stored series and episodes.
 */
class DownloadViewModel(private val downloadService: DownloadService) : BaseViewModel() {

    private val mutableStatus = MutableLiveData<Resource<Boolean>>()

    /**
     * Success(true) when the serie last checked has something stored on the device.
     */
    val status: LiveData<Resource<Boolean>> = mutableStatus

    private val mutableRetryEvent = EventChannel<RetryObject>()

    /**
     * A retry reaches the observers once, not again when a screen observes anew.
     */
    val retryEvent: LiveData<RetryObject> = mutableRetryEvent

    private val runningDownloads = HashMap<Int, Disposable>()

    fun downloadEpisode(serie: Serie, episode: Episode): LiveData<Resource<Unit>>? =
        download(serie) { downloadService.downloadEpisode(serie, episode) }

    fun downloadSeason(serie: Serie, season: Season): LiveData<Resource<Unit>>? =
        download(serie) { downloadService.downloadSeason(serie, season) }

    fun downloadSeasons(serie: Serie, seasons: List<Season>): LiveData<Resource<Unit>>? =
        download(serie) { downloadService.downloadSeasons(serie, seasons) }

    /**
     * Null, and nothing starts, while a download of the same serie is running.
     */
    private fun download(serie: Serie, start: () -> Completable): LiveData<Resource<Unit>>? {
        if (runningDownloads.containsKey(serie.id)) {
            return null
        }
        val result = MutableLiveData<Resource<Unit>>()
        val disposable = RxSchedulers.applySchedulers(start())
            .doOnSubscribe { result.value = Loading() }
            .doFinally { runningDownloads.remove(serie.id) }
            .subscribe({
                result.value = Success(Unit, false)
            }, { error ->
                Logger.error(error)
                result.value = failure(error)
            })
        runningDownloads[serie.id] = disposable
        disposables.add(disposable)
        return result
    }

    /**
     * Stops the serie's running download and removes what it stored so far.
     */
    fun cancelDownload(serie: Serie?) {
        if (serie == null) {
            return
        }
        val running = runningDownloads.remove(serie.id) ?: return
        running.dispose()
        RxSchedulers.applySchedulers(downloadService.cleanupSerie(serie))
            .subscribe({ updateDownloadState(serie) }, { error -> Logger.error(error) })
            .addTo(disposables)
    }

    fun retry(retryObject: RetryObject) {
        mutableRetryEvent.value = retryObject
    }

    fun updateDownloadState(serie: Serie) {
        RxSchedulers.applySchedulers(downloadService.getOfflineSerieById(serie.id).map { true }.toSingle(false))
            .subscribe({ stored ->
                mutableStatus.value = Success(stored, false)
            }, { error ->
                Logger.error(error)
                mutableStatus.value = failure(error)
            })
            .addTo(disposables)
    }

    /**
     * Episodes that could not be read back are left out.
     */
    fun loadEpisodes(serie: Serie): LiveData<Resource<List<FullEpisode>>> =
        load(downloadService.getFullEpisodes(serie).map { episodes -> episodes.filterNotNull() })

    fun loadSeries(): LiveData<Resource<List<Serie>>> = load(downloadService.getSeries())

    fun deleteSerie(serie: Serie): LiveData<Resource<Unit>> =
        load(downloadService.deleteSerieFiles(serie).toSingleDefault(Unit))

    private fun <T> load(request: Single<T>): LiveData<Resource<T>> = request.toResource(disposables)
}
