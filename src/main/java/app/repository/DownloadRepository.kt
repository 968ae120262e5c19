/*
 * Stores downloaded series for offline reading in a private "series" directory, with one
 * subdirectory per serie id holding the serie JSON and one JSON file per episode, while Fresco's
 * disk cache holds the images. Downloads flow from downloadSeason, downloadSeasons and
 * downloadEpisode into downloadEpisodes, which writes the serie JSON and icons, then fetches each
 * free-or-paid episode through the API, prefetches its images and writes its JSON. Each saved
 * episode id goes into a shared pending list that is cleared only once a whole download completes,
 * so cleanupSerie can remove the episodes of an interrupted download. Reads deserialize these
 * files with Moshi and turn missing files into empty or null results.
 */
package app.repository

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import api.EpisodeApi
import app.util.PricingStatusChecker
import com.ixvivik.webtoonfactory.domain.entity.Episode
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode
import com.ixvivik.webtoonfactory.domain.entity.Season
import com.ixvivik.webtoonfactory.domain.entity.Serie
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.moshi.Moshi
import domain.DownloadService
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.concatAll
import logging.Logger
import retrofit2.Retrofit
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Callable

class DownloadRepository(
    private val moshi: Moshi,
    private val context: Context,
    retrofit: Retrofit
) : DownloadService {

    /**
     * Retrofit service, used only by saveEpisodes to fetch full episode data.
     */
    private val api = retrofit.create(EpisodeApi::class.java)

    /**
     * Evaluated again on each access; getDir creates the directory if it does not exist.
     */
    private val serieDir
        get() = context.getDir("series", Context.MODE_PRIVATE)

    /**
     * Matches a child whose name is the decimal id, e.g. serie 12 -> "12"; returns null when the
     * base directory can't be listed or nothing matches, which makes each stream helper below
     * return null.
     */
    private fun findSerieDir(serieId: Int): File? {
        return serieDir.listFiles()?.find {
            it.name == serieId.toString()
        }
    }

    /**
     * mkdir returns false when the directory already exists and the caller ignores the result, so
     * repeated downloads reuse the same directory.
     */
    private fun createSerieDir(serieId: Int): Boolean {
        return File(serieDir, serieId.toString()).mkdir()
    }

    /**
     * The episode file name is the serie id followed by the episode id, e.g. serie 12, episode 3
     * -> "123"; a missing file throws FileNotFoundException instead of returning null, so callers
     * catch it.
     */
    private fun openEpisodeStream(serieId: Int, episodeId: Int): FileInputStream? {
        return findSerieDir(serieId)?.let {
            File(it, "$serieId$episodeId")
        }?.let {
            FileInputStream(it)
        }
    }

    /**
     * Unlike the episode helper, a missing serie file is logged here and turned into null.
     */
    private fun openSerieStream(serieId: Int): FileInputStream? {
        return try {
            findSerieDir(serieId)?.let {
                File(it, serieId.toString())
            }?.let {
                FileInputStream(it)
            }
        } catch (e: FileNotFoundException) {
            Logger.error("DownloadRepository serieInputStream() -> The serie Json file was not found : serieId = $serieId")
            null
        }
    }

    /**
     * A null summary completes at once without touching disk. The directory is looked up before
     * any deletion, episodes are removed one after another, and the directory is deleted
     * recursively only after all of them complete; one failing delete ends the chain and leaves
     * the directory.
     */
    override fun deleteSerieFiles(serie: Serie): Completable {
        val episodes = serie.summary?.flatMap { it.episodes } ?: return Completable.complete()
        val serieDir = findSerieDir(serie.id)
        val deletes = episodes.map { deleteEpisodeFiles(serie, it.id) }
        return deletes
            .concatAll()
            .doOnComplete(object : Action {
                override fun run() {
                    serieDir?.deleteRecursively()
                }
            })
    }

    /**
     * Opening the stream truncates any existing serie file; with no serie directory this is null
     * and nothing gets written.
     */
    private fun createSerieOutputStream(serieId: Int): FileOutputStream? {
        return findSerieDir(serieId)?.let {
            File(it, serieId.toString())
        }?.let {
            FileOutputStream(it)
        }
    }

    private fun createEpisodeOutputStream(serieId: Int, episodeId: Int): FileOutputStream? {
        return findSerieDir(serieId)?.let {
            File(it, "$serieId$episodeId")
        }?.let {
            FileOutputStream(it)
        }
    }

    /**
     * Serialization and directory creation happen when this is called, before subscription; the
     * blocking image prefetches and the file write run inside the Single, so a failed prefetch
     * errors the Single before any JSON is written.
     */
    private fun saveSerieJsonAndIcon(serie: Serie): Single<Unit> {
        val serieJson = moshi.adapter(Serie::class.java).toJson(serie)

        createSerieDir(serie.id)
        return Single.fromCallable(Callable<Unit> {
            prefetchImages(imagePipeline, serie.squareIcon)

            serie
                .authors
                ?.forEach {
                    prefetchImages(imagePipeline, it.icon)
                }

            // The stream is opened here, after the images are prefetched, so an existing serie
            // file is truncated at this point.
            val outputStream = createSerieOutputStream(serie.id)

            outputStream?.use {
                it.write(serieJson.toByteArray())
            }
        }
        )
    }

    override fun getOfflineSerieById(serieId: Int): Maybe<Serie> {
        // The file is read and parsed here at call time and the result is wrapped in a callable;
        // Maybe.fromCallable completes empty when that returns null, so a missing or empty file
        // gives an empty Maybe, with EOFException covering Moshi reading empty input.
        return Maybe.fromCallable<Serie>(ConstantSerieCallable(serie = try {
            openSerieStream(serieId)
                ?.bufferedReader()
                ?.use {
                    it.readText()
                }
                ?.let {
                    moshi.adapter(Serie::class.java).fromJson(it)
                }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: EOFException) {
            null
        }
        ))
    }

    /**
     * Every episode file is read eagerly when this is called; the list keeps summary order, with
     * null for each episode lacking a readable file, e.g. three episodes with only the second
     * saved -> [null, episode, null].
     */
    override fun getFullEpisodes(serie: Serie): Single<List<FullEpisode?>> {
        return Single
            .just(
                serie
                    .summary
                    ?.flatMap { it.episodes }
                    .orEmpty()
                    .map { episode ->
                        readFullEpisode(serie.id, episode.id)
                    }
            )
    }

    override fun getOfflineEpisodeById(serieId: Int, episodeId: Int): Maybe<Pair<Serie, FullEpisode>> {
        // The episode is read only if the serie file yields a Serie, and a null parse result
        // leaves the Maybe empty.
        return getOfflineSerieById(serieId).flatMap { serie -> Maybe.fromCallable {
            openEpisodeStream(serieId, episodeId)
                ?.bufferedReader()
                ?.use {
                    it.readText()
                }
                ?.let {
                    val episode = moshi
                        .adapter(FullEpisode::class.java)
                        .fromJson(it)

                    episode?.let { Pair(serie, it) }
                }
        } }
    }

    /**
     * Each subdirectory name is parsed as the serie id; series whose JSON can't be read drop out
     * because their Maybes complete empty, and concat keeps the directory listing order.
     */
    override fun getSeries(): Single<List<Serie>> {
        val maybeList = serieDir
            .listFiles()
            ?.filter { file ->
                file.isDirectory
            }
            ?.map { file ->
                file.name.toInt()
            }
            ?.map { serieId ->
                getOfflineSerieById(serieId)
            }
        return Maybe
            .concat(maybeList)
            .toList()
    }

    override fun downloadSeason(serie: Serie, season: Season): Completable {
        val episodes = season.episodes
        return downloadEpisodes(serie, episodes)
    }

    override fun downloadSeasons(serie: Serie, seasons: List<Season>): Completable {
        val episodes = seasons.flatMap { season ->
            season.episodes
        }
        return downloadEpisodes(serie, episodes)
    }

    override fun downloadEpisode(serie: Serie, episode: Episode): Completable {
        return downloadEpisodes(serie, listOf(episode))
    }

    /**
     * The serie directory is created and the serie JSON written before any episode file is opened;
     * the pending id list is cleared only after every episode is saved, so on error the ids stay
     * for cleanupSerie.
     */
    private fun downloadEpisodes(serie: Serie, episodes: List<Episode>) =
        saveSerieJsonAndIcon(serie)
            .flatMap {
                saveEpisodes(serie.id, episodes)
                    .andThen(
                        Single
                            .fromCallable(Callable { clearPendingEpisodeIds() })
                    )
            }
            .ignoreElement()

    /**
     * Ids of episode files written by saveEpisode during the current download, read by
     * cleanupSerie; duplicates are kept.
     */
    private val jsonEpisodeIdTemp = Collections.synchronizedList(mutableListOf<Int>())

    private fun clearPendingEpisodeIds() {
        jsonEpisodeIdTemp.clear()
    }

    /**
     * Deletes each pending episode's files in sequence, then rereads every episode of the serie
     * and deletes the whole serie directory if none is readable. The pending list itself is left
     * as it is.
     */
    override fun cleanupSerie(serie: Serie): Completable {
        return jsonEpisodeIdTemp
            .map { episodeId ->
                deleteEpisodeFiles(serie, episodeId)
            }
            .let { completables ->
                completables
                    .concatAll()
                    .toSingle(EmptyCallable)
            }
            .flatMap { getFullEpisodes(serie) }
            .map { maybeEpisodes ->
                if (maybeEpisodes.find { it != null } == null) {
                    findSerieDir(serie.id)?.deleteRecursively()
                }
            }
            .ignoreElement()
    }

    /**
     * Supplies the Unit value that turns the finished deletions into a Single, so flatMap can
     * chain the episode reread.
     */
    private object EmptyCallable : Callable<Unit> {
        override fun call() {
            //do Nothing
        }
    }

    /**
     * Episodes failing the pricing check are skipped without error; the rest are fetched and saved
     * strictly one after another, and the first failure ends the chain, leaving later episodes
     * untouched.
     */
    private fun saveEpisodes(serieId: Int, episodes: List<Episode>): Completable {
        return episodes
            .filter { episode ->
                PricingStatusChecker.INSTANCE.isFreeOrPaid(episode.pricingStatus)
            }
            .map { episode ->
                api
                    .getEpisode(serieId, episode.id)
                    .flatMapCompletable(EpisodeDownloadFunction(episode))
            }.let { episodeCompletables ->
                Completable.concat(episodeCompletables)
            }
    }

    /**
     * Prefetches the icon of the summary Episode before saving the FullEpisode the API returned,
     * so an icon failure prevents that save.
     */
    private inner class EpisodeDownloadFunction(private val episode: Episode) :
        Function<FullEpisode, CompletableSource> {
        override fun apply(it: FullEpisode): CompletableSource {
            //Prefetch episode icon
            prefetchImages(imagePipeline, episode.icon)
            //Save the episode and return the saving completable
            return saveEpisode(it)
        }
    }

    /**
     * The JSON is built eagerly; inside the Single, all page images are prefetched before the file
     * is written, and the id is recorded only after that. ignoreElement drops the Boolean returned
     * by add.
     */
    private fun saveEpisode(episode: FullEpisode): Completable {
        val imagePipeline = Fresco.getImagePipeline()
        val episodeJson = moshi.adapter(FullEpisode::class.java).toJson(episode)

        return Single.fromCallable(Callable<Boolean> {
            episode
                .images
                .forEach {
                    prefetchImages(imagePipeline, it.url)
                }

            val outputStream = createEpisodeOutputStream(episode.serieId, episode.id)

            outputStream?.use {
                it.write(episodeJson.toByteArray())
            }

            jsonEpisodeIdTemp.add(episode.id)
        }).ignoreElement()
    }

    /**
     * Blocks the calling thread until the prefetch finishes, then asks the disk cache whether the
     * image is there. A false answer triggers exactly one more attempt with retry off, and a
     * second false throws NotFoundException; a null answer neither retries nor throws.
     * IOExceptions are rethrown with the url, and the data source is closed in every case.
     */
    private fun prefetchImages(pipeline: ImagePipeline, url: String, retry: Boolean = true) {

        val request =
            ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                .build()

        val dataSource = pipeline.prefetchToDiskCache(request, this)

        try {
            DataSources.waitForFinalResult(dataSource)

            val hasBeenFetch = pipeline.isInDiskCache(Uri.parse(url))

            val isCached = try {
                DataSources.waitForFinalResult(hasBeenFetch)
            } finally {
                hasBeenFetch.close()
            }

            // An image missing from the disk cache is fetched once more before failing
            if (isCached == false && retry) {
                prefetchImages(pipeline, url, retry = false)
            } else if (isCached == false && !retry) {
                throw Resources.NotFoundException("The image $url can not be fetch")
            }
        } catch (e: IOException) {
            throw IOException("The image $url caused an IOException : ${e.message}")
        } finally {
            dataSource.close()
        }
    }

    /**
     * Returns null for a missing serie directory, a missing file or empty content.
     */
    private fun readFullEpisode(serieId: Int, episodeId: Int): FullEpisode? {
        return try {
            openEpisodeStream(serieId, episodeId)
                ?.bufferedReader()
                ?.use { it.readText() }
                ?.let { episodeJson ->
                    moshi
                        .adapter(FullEpisode::class.java)
                        .fromJson(episodeJson)
                }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: EOFException) {
            null
        }
    }

    /**
     * The episode JSON is read before the Completable is built because its image urls are still
     * needed once the file is gone. The serie and author icons are evicted for every episode
     * deleted, and a missing serie directory yields an error rather than a no-op.
     */
    fun deleteEpisodeFiles(serie: Serie, episodeId: Int): Completable {
        return findSerieDir(serie.id)
            ?.let { serieDir ->
                val episode = readFullEpisode(serie.id, episodeId)

                Completable
                    .fromCallable(Callable<Any> {
                        File(serieDir, "${serie.id}$episodeId").delete()

                        val pipeline = imagePipeline

                        episode?.let { episode ->
                            episode
                                .images
                                ?.forEach { image ->
                                    pipeline.evictFromCache(Uri.parse(image.url))
                                }
                        }

                        serie
                            .authors
                            ?.forEach {
                                pipeline.evictFromCache(Uri.parse(it.icon))
                            }
                        pipeline.evictFromCache(Uri.parse(serie.squareIcon))

                        pipeline
                    })
            }
            ?: Completable
                .error(IllegalArgumentException("Series directory was not found"))
    }

    /**
     * Pipeline resolved once, on first use, and shared by prefetching and eviction; saveEpisode
     * fetches its own.
     */
    private val imagePipeline by lazy {
        Fresco.getImagePipeline()
    }

    /**
     * Holds a value already computed, so Maybe.fromCallable can complete empty when it is null.
     */
    private class ConstantSerieCallable(private val serie: Serie?) : Callable<Serie> {
        override fun call(): Serie? {
            return serie
        }
    }
}
