/*
 * Loads, posts, reports and likes comments of episodes and magazines through the Retrofit
 * CommentApi. Both fetches map the response through COMMENTS into a flat List<Comment>. Posting,
 * reporting and liking return the api's Single or Completable unchanged.
 */
package app.repository;

import api.CommentApi;

import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.data.entity.CommentsResponse;
import com.ixvivik.webtoonfactory.data.entity.LikeRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;

import domain.CommentRepository;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

/** The comments of episodes and magazines, over CommentApi. */
public final class CommentRepositoryImpl implements CommentRepository {
    /**
     * A single stateless mapper shared by both fetches. It hands the response's comment list to
     * Comment.flattenComments, so callers never see CommentsResponse.
     */
    private static final Function<CommentsResponse, List<Comment>> COMMENTS = new Function<CommentsResponse, List<Comment>>() {
        @Override
        public List<Comment> apply(CommentsResponse response) {
            return Comment.Companion.flattenComments(response.getCommentList());
        }
    };

    private final CommentApi commentApi;

    public CommentRepositoryImpl(Retrofit retrofit) {
        this.commentApi = retrofit.create(CommentApi.class);
    }

    @Override
    public Single<List<Comment>> fetchEpisodeComments(Integer serieId, Integer episodeId) {
        return commentApi.getEpisodeComments(serieId, episodeId).map(COMMENTS);
    }

    @Override
    public Single<List<Comment>> fetchMagazineComments(Integer magazineId) {
        return commentApi.getMagazineComments(magazineId).map(COMMENTS);
    }

    @Override
    public Single<Comment> sendComment(CommentRequest request) {
        return commentApi.postComment(request);
    }

    @Override
    public Completable reportComment(int commentId) {
        return commentApi.reportComment(commentId);
    }

    @Override
    public Completable saveComment(int commentId, boolean liked) {
        // The liked flag goes in the request body, so the same call both sets and removes a like.
        return commentApi.likeComment(commentId, new LikeRequest(liked));
    }
}
