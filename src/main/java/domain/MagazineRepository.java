/*
 * Declares magazine reads as Singles (an edition by id, one of its episodes, the previews list)
 * and follow and like toggles as Completables.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/** Magazines, their editions and episodes. */
public interface MagazineRepository {
    Single<Edition> getEdition(int id);

    /**
     * An episode is addressed by its edition id together with its own id.
     */
    Single<MagazineEpisode> getMagazineEpisode(int editionId, int episodeId);

    Completable setFollowed(int id, boolean isFollowed);

    Completable setMagazineLiked(int magazineId, boolean liked);

    Single<List<MagazinePreview>> getMagazinePreviews();
}
