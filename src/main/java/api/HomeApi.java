/*
 * Fetches home-screen data in the caller's language, sending the explicit flag as a query
 * parameter.
 */
package api;

import com.ixvivik.webtoonfactory.domain.entity.HomeData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("v3/section/home")
    Single<HomeData> getHome(@Header("Accept-Language") String langCode, @Query("explicit") boolean explicitContent);
}
