/*
 * Declares the single-series endpoints: lookup by slug or by numeric id, like and follow actions,
 * and text search. Search sends the text and the explicitAllowed flag as query parameters, with
 * the language in a header.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.FollowRequest;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.data.entity.SeriesListResponse;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SerieApi {
    /**
     * The slug becomes a path segment, and Retrofit URL-encodes it by default, so reserved
     * characters in it still produce a valid path.
     */
    @GET("v2/serie/slug/{slug}")
    Single<Serie> getSerieBySlug(@Path("slug") String slug);

    @GET("v2/serie/{serieId}")
    Single<Serie> getSerie(@Path("serieId") int serieId);

    @POST("v1/like/serie/{serieId}")
    Completable likeSerie(@Path("serieId") int serieId, @Body LikeRequest likeRequest);

    @POST("v1/follow/serie/{serieId}")
    Completable followSerie(@Path("serieId") int serieId, @Body FollowRequest followRequest);

    @GET("v2/series/search")
    Single<SeriesListResponse> searchSeries(@Header("Accept-Language") String langCode, @Query("text") String text, @Query("explicitAllowed") boolean explicitAllowed);
}
