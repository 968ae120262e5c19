package api;

import com.ixvivik.webtoonfactory.data.entity.FollowRequest;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.data.entity.SeriesListResponse;
import com.ixvivik.webtoonfactory.domain.entity.Serie;

import lb.a_2;
import lb.m_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SerieApi {
    /**
     * The slug is a free string path segment, which Retrofit URL-encodes by default.
     */
    @GET("v2/serie/slug/{slug}")
    m_2<Serie> getSerieBySlug(@Path("slug") String slug);

    @GET("v2/serie/{serieId}")
    m_2<Serie> getSerie(@Path("serieId") int serieId);

    @POST("v1/like/serie/{serieId}")
    a_2 likeSerie(@Path("serieId") int serieId, @Body LikeRequest likeRequest);

    @POST("v1/follow/serie/{serieId}")
    a_2 followSerie(@Path("serieId") int serieId, @Body FollowRequest followRequest);

    /**
     * This endpoint's flag is named explicitAllowed, not explicit as in the series and home lists.
     */
    @GET("v2/series/search")
    m_2<SeriesListResponse> searchSeries(@Header("Accept-Language") String langCode, @Query("text") String text, @Query("explicitAllowed") boolean explicitAllowed);
}
