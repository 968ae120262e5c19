/*
 * Declares the offline storage operations that DownloadViewModel drives: downloads of an episode,
 * one season or several, cleanup and deletion, and reads of what is stored.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.Episode;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Season;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.Pair;

/** Series and episodes saved on the device for offline reading. */
public interface DownloadService {
    Completable deleteSerieFiles(Serie serie);

    /**
     * Completes empty when the serie is not stored; DownloadViewModel maps that case to false.
     */
    Maybe<Serie> getOfflineSerieById(int serieId);

    Single<List<FullEpisode>> getFullEpisodes(Serie serie);

    Maybe<Pair<Serie, FullEpisode>> getOfflineEpisodeById(int serieId, int episodeId);

    Single<List<Serie>> getSeries();

    Completable downloadSeason(Serie serie, Season season);

    Completable downloadSeasons(Serie serie, List<Season> seasons);

    Completable downloadEpisode(Serie serie, Episode episode);

    /**
     * DownloadViewModel calls this after cancelling a running download.
     */
    Completable cleanupSerie(Serie serie);
}
