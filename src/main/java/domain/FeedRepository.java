/*
 * Declares serie lookups by id or by slug, text search, and follow and like toggles that complete
 * without a value.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.Serie;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/** Series: by id or slug, search, follow and like. */
public interface FeedRepository {
    Single<Serie> getSerieBySlug(String slug);

    Single<Serie> getSerie(int id);

    Completable setSerieFollowed(int id, boolean isFollowed);

    Single<List<Serie>> searchSeries(String text);

    Completable setSerieLiked(int serieId, boolean liked);
}
