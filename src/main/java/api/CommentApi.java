/*
 * Declares the comment endpoints: listing comments for a magazine or for one episode of a series,
 * posting a comment, and liking or reporting a comment by id. Both list calls return a
 * CommentsResponse wrapper, posting returns the created Comment, and likes and reports only signal
 * completion.
 */
package api;

import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.data.entity.CommentsResponse;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommentApi {
    @GET("v1/magazine/{magazineId}/comments")
    Single<CommentsResponse> getMagazineComments(@Path("magazineId") int it);

    @GET("v1/serie/{serieId}/episode/{episodeId}/comments")
    Single<CommentsResponse> getEpisodeComments(@Path("serieId") int serieId, @Path("episodeId") int episodeId);

    @POST("v1/comment")
    Single<Comment> postComment(@Body CommentRequest commentParam);

    @POST("v1/like/comment/{commentId}")
    Completable likeComment(@Path("commentId") int commentId, @Body LikeRequest action);

    /**
     * No body is sent, so the comment id in the path is the only input.
     */
    @POST("v1/comment/{commentId}/report")
    Completable reportComment(@Path("commentId") int commentId);
}
