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
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.moshi.Moshi
import domain.DownloadService
import lb.a_2
import lb.c_2
import lb.f_2
import lb.m_2
import logging.Logger
import o5.h_2
import qb.e_2
import ue.u_2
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
    retrofit: u_2
) : DownloadService {

    private val api = retrofit.b(EpisodeApi::class.java)

    private val serieDir
        get() = context.getDir("series", Context.MODE_PRIVATE)

    private fun findSerieDir(serieId: Int): File? {
        return serieDir.listFiles()?.find {
            it.name == serieId.toString()
        }
    }

    private fun createSerieDir(serieId: Int): Boolean {
        return File(serieDir, serieId.toString()).mkdir()
    }

    private fun openEpisodeStream(serieId: Int, episodeId: Int): FileInputStream? {
        return findSerieDir(serieId)?.let {
            // The file name is the serie id followed directly by the episode id, e.g. serie 12
            // with episode 3 gives "123" inside directory "12". It never equals the serie JSON
            // file name "12".
            File(it, "$serieId$episodeId")
        }?.let {
            FileInputStream(it)
        }
    }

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

    override fun deleteSerieFiles(serie: Serie): a_2 {
        // A serie without a summary deletes nothing, so its directory stays in place.
        val episodes = serie.summary?.flatMap { it.episodes } ?: return a_2.d()
        // Looked up before the episode deletions so the directory handle is ready for the final
        // recursive delete.
        val serieDir = findSerieDir(serie.id)
        val deletes = episodes.map { deleteEpisodeFiles(serie, it.id) }
        return cc.a_2
            .a(deletes)
            .f(object : qb.a_2 {
                override fun run() {
                    serieDir?.deleteRecursively()
                }
            })
    }

    private fun createSerieOutputStream(serieId: Int): FileOutputStream? {
        return findSerieDir(serieId)?.let {
            File(it, serieId.toString())
        }?.let {
            FileOutputStream(it)
        }
    }

    private fun createEpisodeOutputStream(serieId: Int, episodeId: Int): FileOutputStream? {
        return findSerieDir(serieId)?.let {
            // Uses the same "$serieId$episodeId" name as openEpisodeStream, so both must change
            // together.
            File(it, "$serieId$episodeId")
        }?.let {
            FileOutputStream(it)
        }
    }

    private fun saveSerieJsonAndIcon(serie: Serie): m_2<Unit> {
        val serieJson = moshi.adapter(Serie::class.java).toJson(serie)

        // The directory must exist before the stream is created, because createSerieOutputStream
        // returns null when findSerieDir finds nothing. A false result from mkdir when it already
        // exists is ignored.
        createSerieDir(serie.id)
        // The stream is opened here, before the Callable runs, so an existing serie file is
        // truncated at this point.
        val outputStream = createSerieOutputStream(serie.id)

        return m_2.f(Callable<Unit> {
            prefetchImages(imagePipeline, serie.squareIcon)

            serie
                .authors
                ?.forEach {
                    prefetchImages(imagePipeline, it.icon)
                }

            outputStream?.use {
                it.write(serieJson.toByteArray())
            }
        }
        )
    }

    override fun getOfflineSerieById(serieId: Int): f_2<Serie> {
        // The serie is read when this method is called, not when the Callable runs. A missing or
        // truncated file yields null.
        return f_2.d<Serie>(ConstantSerieCallable(serie = try {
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

    override fun getFullEpisodes(serie: Serie): m_2<List<FullEpisode?>> {
        return m_2
            .h(
                serie
                    .summary
                    ?.flatMap { it.episodes }
                    .orEmpty()
                    .map { episode ->
                        readFullEpisode(serie.id, episode.id)
                    }
            )
    }

    override fun getOfflineEpisodeById(serieId: Int, episodeId: Int): f_2<Pair<Serie, FullEpisode>> {
        return getOfflineSerieById(serieId).e { serie ->
            openEpisodeStream(serieId, episodeId)
                ?.bufferedReader()
                ?.use {
                    it.readText()
                }
                ?.let {
                    val episode = moshi
                        .adapter(FullEpisode::class.java)
                        .fromJson(it)

                    Pair(serie, episode)
                }
        }
    }

    override fun getSeries(): m_2<List<Serie>> {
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
        return f_2
            .b(maybeList)
            .h()
    }

    override fun downloadSeason(serie: Serie, season: Season): a_2 {
        val episodes = season.episodes
        return downloadEpisodes(serie, episodes)
    }

    override fun downloadSeasons(serie: Serie, seasons: List<Season>): a_2 {
        val episodes = seasons.flatMap { season ->
            season.episodes
        }
        return downloadEpisodes(serie, episodes)
    }

    override fun downloadEpisode(serie: Serie, episode: Episode): a_2 {
        return downloadEpisodes(serie, listOf(episode))
    }

    private fun downloadEpisodes(serie: Serie, episodes: List<Episode>) =
        saveSerieJsonAndIcon(serie)
            .d {
                saveEpisodes(serie.id, episodes)
                    .c(
                        m_2
                            .f(Callable { clearPendingEpisodeIds() })
                    )
            }
            .g()

    /**
     * Holds the ids of episode JSON files written since the last clearPendingEpisodeIds.
     * cleanupSerie deletes exactly these, and downloadEpisodes clears them after saving.
     */
    private val jsonEpisodeIdTemp = Collections.synchronizedList(mutableListOf<Int>())

    private fun clearPendingEpisodeIds() {
        jsonEpisodeIdTemp.clear()
    }

    override fun cleanupSerie(serie: Serie): a_2 {
        return jsonEpisodeIdTemp
            .map { episodeId ->
                deleteEpisodeFiles(serie, episodeId)
            }
            .let { completables ->
                cc.a_2
                    .a(completables)
                    .p(EmptyCallable)
            }
            .d { getFullEpisodes(serie) }
            .i { maybeEpisodes ->
                if (maybeEpisodes.find { it != null } == null) {
                    findSerieDir(serie.id)?.deleteRecursively()
                }
            }
            .g()
    }

    private object EmptyCallable : Callable<Unit> {
        override fun call() {
            //do Nothing
        }
    }

    private fun saveEpisodes(serieId: Int, episodes: List<Episode>): a_2 {
        return episodes
            .filter { episode ->
                PricingStatusChecker.isFreeOrPaid(episode.pricingStatus)
            }
            .map { episode ->
                api
                    .getEpisode(
                        serieId = serieId,
                        episodeId = episode.id
                    )
                    .e(EpisodeDownloadFunction(episode))
            }.let { episodeCompletables ->
                a_2.e(episodeCompletables)
            }
    }

    private inner class EpisodeDownloadFunction(private val episode: Episode) :
        e_2<FullEpisode, c_2> {
        override fun apply(it: FullEpisode): c_2 {
            //Prefetch episode icon
            prefetchImages(imagePipeline, episode.icon)
            //Save the episode and return the saving completable
            return saveEpisode(it)
        }
    }

    private fun saveEpisode(episode: FullEpisode): a_2 {
        val imagePipeline = w4.c_2.a()
        val episodeJson = moshi.adapter(FullEpisode::class.java).toJson(episode)

        val outputStream = createEpisodeOutputStream(episode.serieId, episode.id)

        return m_2.f(Callable<Boolean> {
            // Images are prefetched before the JSON is written, so an image failure throws before
            // any episode bytes reach the file.
            episode
                .images
                .forEach {
                    prefetchImages(imagePipeline, it.url)
                }

            outputStream?.use {
                it.write(episodeJson.toByteArray())
            }

            // The id is recorded only after the prefetch and the write have completed without
            // throwing.
            jsonEpisodeIdTemp.add(episode.id)
        }).g()
    }

    private fun prefetchImages(pipeline: h_2, url: String, retry: Boolean = true) {

        val request =
            ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                .build()

        val dataSource = pipeline.m(request, this)

        try {
            // Blocks the calling thread until the request has finished.
            DataSources.waitForFinalResult(dataSource)

            val hasBeenFetch = pipeline.i(Uri.parse(url))

            val isCached = hasBeenFetch.result

            // An image missing from the disk cache is fetched once more before failing
            if (isCached == false && retry) {
                // The retry passes retry = false, so there are at most two attempts per URL.
                prefetchImages(pipeline, url, retry = false)
            } else if (isCached == false && !retry) {
                throw Resources.NotFoundException("The image $url can not be fetch")
            }
        } catch (e: IOException) {
            throw IOException("The image $url caused an IOException : ${e.message}")
        } finally {
            // Runs on every path, including the recursive retry and the rethrow, so each data
            // source is released.
            dataSource.close()
        }
    }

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

    fun deleteEpisodeFiles(serie: Serie, episodeId: Int): a_2 {
        return findSerieDir(serie.id)
            ?.let { serieDir ->
                val episode = readFullEpisode(serie.id, episodeId)

                a_2
                    .j(Callable<Any> {
                        // The boolean result is ignored, so an already missing file does not fail
                        // the deletion.
                        File(serieDir, "${serie.id}$episodeId").delete()

                        val pipeline = imagePipeline

                        episode?.let { episode ->
                            episode
                                .images
                                ?.forEach { image ->
                                    pipeline.b(Uri.parse(image.url))
                                }
                        }

                        serie
                            .authors
                            ?.forEach {
                                pipeline.b(Uri.parse(it.icon))
                            }
                        pipeline.b(Uri.parse(serie.squareIcon))

                        pipeline
                    })
            }
            ?: a_2
                .i(IllegalArgumentException("Series directory was not found"))
    }

    private val imagePipeline by lazy {
        w4.c_2.a()
    }

    /**
     * Returns the serie fixed at construction, which may be null despite the Callable<Serie> type.
     */
    private class ConstantSerieCallable(private val serie: Serie?) : Callable<Serie> {
        override fun call(): Serie? {
            return serie
        }
    }
}
