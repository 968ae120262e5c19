/*
 * Fetches the series list for one category in the caller's language, sending the category and the
 * explicit flag as query parameters.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.SeriesListResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SeriesApi {
    @GET("v1/series")
    Single<SeriesListResponse> getSeries(@Header("Accept-Language") String langCode, @Query("category") String category, @Query("explicit") boolean explicitContent);
}
