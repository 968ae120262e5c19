/*
 * Declares the episode endpoints: fetching one episode by series and episode id, posting reading
 * data, and liking an episode with an action body.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.data.entity.ReadingsResponse;
import com.ixvivik.webtoonfactory.domain.entity.FullEpisode;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EpisodeApi {
    @GET("v1/serie/{serieId}/episode/{episodeId}")
    Single<FullEpisode> getEpisode(@Path("serieId") int serieId, @Path("episodeId") int episodeId);

    /**
     * The same ReadingsResponse type serves as both the request body and the decoded response.
     */
    @POST("v1/readings")
    Single<ReadingsResponse> postReadings(@Body ReadingsResponse readingParam);

    @POST("v1/like/episode/{episodeId}")
    Completable likeEpisode(@Path("episodeId") int episodeId, @Body LikeRequest action);
}
