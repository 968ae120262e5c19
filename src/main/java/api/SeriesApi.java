package api;

import com.ixvivik.webtoonfactory.data.entity.SeriesListResponse;

import lb.m_2;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SeriesApi {
    /**
     * explicitContent is sent as the query value true or false.
     */
    @GET("v1/series")
    m_2<SeriesListResponse> getSeries(@Header("Accept-Language") String langCode, @Query("category") String category, @Query("explicit") boolean explicitContent);
}
