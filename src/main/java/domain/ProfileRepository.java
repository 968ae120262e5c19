/*
 * Declares the coin shop: the pack list, backend validation of a store purchase by pack id and
 * token, and buying an episode or a season with coins.
 */
package domain;

import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.ShopInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The coin shop and what coins buy. */
public interface ProfileRepository {
    Single<ShopInfo> getCoinPackList();

    Single<Integer> validateCoinPackPurchase(String coinPackId, String purchaseToken);

    Single<FullEpisode> buyEpisode(int episodeId, int serieId);

    Completable buySeason(int serieId, int seasonId, int price);
}
