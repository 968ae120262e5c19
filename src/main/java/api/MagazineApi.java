/*
 * Declares the magazine endpoints: a language-scoped list of previews, one edition by id, one
 * episode within a magazine, and follow and like actions. Lookups return a Single with the decoded
 * body, while follow and like return a Completable and send the action as the request body.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.FollowRequest;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.domain.entity.Edition;
import com.ixvivik.webtoonfactory.domain.entity.MagazineEpisode;
import com.ixvivik.webtoonfactory.domain.entity.MagazinePreview;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MagazineApi {
    @GET("v1/magazines")
    Single<List<MagazinePreview>> getMagazines(@Header("Accept-Language") String langCode);

    @GET("v1/magazine/{magazineId}")
    Single<Edition> getMagazine(@Path("magazineId") int magazineId);

    /**
     * Both ids are needed because the episode is addressed under its magazine rather than on its
     * own.
     */
    @GET("v1/magazine/{magazineId}/episode/{episodeId}")
    Single<MagazineEpisode> getMagazineEpisode(@Path("magazineId") int magazineId, @Path("episodeId") int episodeId);

    @POST("v1/follow/magazine/{magazineId}")
    Completable followMagazine(@Path("magazineId") int magazineId, @Body FollowRequest action);

    @POST("v1/like/magazine/{magazineId}")
    Completable likeMagazine(@Path("magazineId") int magazineId, @Body LikeRequest action);
}
