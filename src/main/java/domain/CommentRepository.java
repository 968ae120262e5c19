/*
 * Declares comment operations as Rx types: lists for an episode or a magazine, sending, reporting
 * and liking a comment.
 */
package domain;

import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/** Comments of episodes and magazines. */
public interface CommentRepository {
    Single<List<Comment>> fetchEpisodeComments(Integer serieId, Integer episodeId);

    Single<List<Comment>> fetchMagazineComments(Integer magazineId);

    Single<Comment> sendComment(CommentRequest request);

    /**
     * Report and like only signal completion or an error, with no value.
     */
    Completable reportComment(int commentId);

    Completable saveComment(int commentId, boolean liked);
}
