package domain;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Pair;

/** Episodes: a serie with one of its episodes, likes and readings. */
public interface ContentRepository {
    Completable addReadings(int episodeId, int seconds);

    Completable setLiked(int episodeId, boolean liked);

    Completable syncReadings();

    Single<Pair<Serie, FullEpisode>> getSerieWithEpisode(int serieId, int episodeId);
}
