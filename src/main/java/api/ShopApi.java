/*
 * Declares the shop endpoints: product info, buying a season or an episode of a series, and
 * recording a coin pack purchase. Buying a season only signals completion, buying an episode
 * returns the FullEpisode, and a coin pack purchase returns a UserProfile. The nested helpers let
 * a caller omit the purchase body, in which case a newly built BuyParamBodyRequest is sent.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.BuyParamBodyRequest;
import com.ixvivik.webtoonfactory.data.entity.CoinPackPurchaseRequest;
import com.ixvivik.webtoonfactory.data.entity.ShopInfoResponse;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;
import com.ixvivik.webtoonfactory.domain.entity.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShopApi {
    @GET("v1/product")
    Single<ShopInfoResponse> getShopInfo();

    @POST("v1/serie/{serieId}/season/{seasonId}/buy")
    Completable buySeason(@Path("serieId") int serieId, @Path("seasonId") int seasonId, @Body BuyParamBodyRequest buyParam);

    @POST("v1/serie/{serieId}/episode/{episodeId}/buy")
    Single<FullEpisode> buyEpisode(@Path("serieId") int serieId, @Path("episodeId") int episodeId, @Body BuyParamBodyRequest buyParam);

    @POST("v1/product/google")
    Single<UserProfile> purchaseCoinPack(@Body CoinPackPurchaseRequest purchaseParam);

    final class DefaultImpls {
        // Bit 2 of the mask marks an omitted body, which then takes a default request.
        public static Completable buySeason$default(ShopApi shopApi, int i, int i2, BuyParamBodyRequest buyParamBodyRequest, int i3, Object obj) {
            // A non-null last argument always throws, so these helpers serve only direct calls.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buySeason");
            }
            // For example, a mask of 4 discards the passed body and sends a new default one, while
            // a mask of 0 forwards the given body as it is.
            if ((i3 & 4) != 0) {
                buyParamBodyRequest = new BuyParamBodyRequest();
            }
            return shopApi.buySeason(i, i2, buyParamBodyRequest);
        }

        /**
         * Same masking as buySeason$default: bit 2 swaps in a new default body, and the result is
         * the Single from buyEpisode.
         */
        public static Single buyEpisode$default(ShopApi shopApi, int i, int i2, BuyParamBodyRequest buyParamBodyRequest, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buyEpisode");
            }
            if ((i3 & 4) != 0) {
                buyParamBodyRequest = new BuyParamBodyRequest();
            }
            return shopApi.buyEpisode(i, i2, buyParamBodyRequest);
        }
    }
}
