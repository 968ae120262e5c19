package app.comment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u_2;

import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;

import gc.x_2;

import java.util.List;

import ob.b_2;

import qb.a_2;
import qb.d_2;

import kotlin.jvm.internal.Intrinsics;

import service.CommentService;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import util.EventChannel;
import app.util.RxSchedulers;

/**
 * Publishes two streams: the loaded comment list and the result of the latest post, each as
 * Loading, then Success or WrappedErrorException.
 */
public final class CommentViewModel extends BaseViewModel {
    private final CommentService commentService;
    private final u_2<Resource<List<Comment>>> comments;
    private final EventChannel<Resource<Comment>> postedComment;

    public CommentViewModel(CommentService commentService) {
        Intrinsics.checkNotNullParameter(commentService, "commentService");
        this.commentService = commentService;
        this.comments = new u_2<>();
        this.postedComment = new EventChannel<>();
    }

    /**
     * The anonymous callbacks below reach the private channels through these static accessors.
     */
    public static final EventChannel getPostedCommentOf(CommentViewModel viewModel) {
        return viewModel.postedComment;
    }

    public static final u_2 getCommentsOf(CommentViewModel viewModel) {
        return viewModel.comments;
    }

    public final LiveData<Resource<Comment>> getPostedCommentData() {
        return this.postedComment;
    }

    public final LiveData<Resource<List<Comment>>> getCommentsData() {
        return this.comments;
    }

    /**
     * Either id being null publishes an error on the comments stream and skips the service call.
     */
    public final void loadEpisodeComments(Integer seriesId, Integer episodeId) {
        if (seriesId == null || episodeId == null) {
            this.comments.l(new WrappedErrorException(new IllegalArgumentException("Missing seriesId = " + seriesId + " or episodeID = " + episodeId)));
            return;
        }
        // The subscribe callback publishes Loading before the fetch result, so observers see
        // Loading then Success or error for each load.
        b_2 disposable = RxSchedulers.applySingleSchedulers(this.commentService.fetchEpisodeComments(seriesId, episodeId)).c(new d_2<b_2>() {
            @Override
            public final void accept(b_2 subscription) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new Loading(false, 1, null));
            }
        }).k(new d_2<List<? extends Comment>>() {
            @Override
            public final void accept(List<? extends Comment> list) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new Success(list, false, 2, null));
            }
        }, new d_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new WrappedErrorException(error));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.getEpisod…          }\n            )");
        // The subscription is kept in getDisposables() alongside the other requests of this view
        // model.
        cc.b_2.a(disposable, getDisposables());
    }

    /**
     * Same flow as loadEpisodeComments; a null id publishes an error instead of fetching.
     */
    public final void loadMagazineComments(Integer magazineId) {
        if (magazineId == null) {
            this.comments.l(new WrappedErrorException(new IllegalArgumentException("Missing magazineId = " + magazineId)));
            return;
        }
        b_2 disposable = RxSchedulers.applySingleSchedulers(this.commentService.fetchMagazineComments(magazineId)).c(new d_2<b_2>() {
            @Override
            public final void accept(b_2 subscription) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new Loading(false, 1, null));
            }
        }).k(new d_2<List<? extends Comment>>() {
            @Override
            public final void accept(List<? extends Comment> list) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new Success(list, false, 2, null));
            }
        }, new d_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).l(new WrappedErrorException(error));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.getMagazi…          }\n            )");
        cc.b_2.a(disposable, getDisposables());
    }

    /**
     * Posting uses its own channel so a post result never replaces the loaded comment list.
     */
    public final void postComment(CommentRequest commentRequest) {
        Intrinsics.checkNotNullParameter(commentRequest, "commentRequest");
        b_2 disposable = RxSchedulers.applySingleSchedulers(this.commentService.sendComment(commentRequest)).c(new d_2<b_2>() {
            @Override
            public final void accept(b_2 subscription) {
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).l(new Loading(false, 1, null));
            }
        }).k(new d_2<Comment>() {
            @Override
            public final void accept(Comment comment) {
                // Track the posted comment as a new comment or an answer, on a magazine or an episode
                boolean answerLogged = false;
                // A magazine id takes precedence, so series and episode ids are ignored for
                // magazine posts; a comment id makes it an answer.
                if (commentRequest.getMagazineId() != null) {
                    int intValue = commentRequest.getMagazineId().intValue();
                    if (commentRequest.getCommentId() != null) {
                        commentRequest.getCommentId().intValue();
                        CommentViewModel.this.getDependency().logMagazineAnswer(intValue, comment.getId());
                    } else {
                        CommentViewModel.this.getDependency().logMagazineComment(intValue, comment.getId());
                    }
                } else {
                    // An episode answer is logged only when both series and episode ids are
                    // present.
                    if (commentRequest.getCommentId() != null) {
                        commentRequest.getCommentId().intValue();
                        if (commentRequest.getSerieId() != null) {
                            int intValue2 = commentRequest.getSerieId().intValue();
                            if (commentRequest.getEpisodeId() != null) {
                                int intValue3 = commentRequest.getEpisodeId().intValue();
                                CommentViewModel.this.getDependency().logEpisodeAnswer(intValue2, intValue3, comment.getId());
                                // Marks the answer as logged so the block below does not log it
                                // again as a plain comment.
                                answerLogged = x_2.a != null;
                            }
                        }
                        x_2 unit = x_2.a;
                    }
                    // Without both series and episode ids nothing is logged, but Success is still
                    // published below.
                    if (!answerLogged && commentRequest.getSerieId() != null) {
                        int intValue4 = commentRequest.getSerieId().intValue();
                        if (commentRequest.getEpisodeId() != null) {
                            int intValue5 = commentRequest.getEpisodeId().intValue();
                            CommentViewModel.this.getDependency().logEpisodeComment(intValue4, intValue5, comment.getId());
                            x_2 unit2 = x_2.a;
                        }
                    }
                }
                // Success is published only after tracking, whichever branch logged or none.
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).l(new Success(comment, false, 2, null));
            }
        }, new d_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).l(new WrappedErrorException(error));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.postComme…          }\n            )");
        cc.b_2.a(disposable, getDisposables());
    }

    /**
     * Each call returns its own result holder, so concurrent reports of different comments do not
     * share one result.
     */
    public final u_2<Resource<x_2>> reportComment(final int commentId, final Integer serieId, final Integer episodeId, final Integer magazineId) {
        final u_2<Resource<x_2>> result = new u_2<>();
        b_2 disposable = RxSchedulers.applyCompletableSchedulers(this.commentService.reportComment(commentId)).l(new a_2() {
            @Override
            public final void run() {
                // A magazine report and an episode report are both logged if both ids are set; the
                // episode report needs the series id too.
                if (magazineId != null) {
                    CommentViewModel.this.getDependency().logMagazineReport(magazineId.intValue(), commentId);
                }
                if (episodeId != null) {
                    int intValue = episodeId.intValue();
                    if (serieId != null) {
                        CommentViewModel.this.getDependency().logEpisodeReport(serieId.intValue(), intValue, commentId);
                    }
                }
                // Success carries x_2.a, since a report completes without a value.
                result.o(new Success(x_2.a, false, 2, null));
            }
        }, new ReportFailure<>(result));
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.reportCom…          }\n            )");
        cc.b_2.a(disposable, getDisposables());
        return result;
    }

    /**
     * Like reportComment, each call gets its own result holder; nothing is logged for a save.
     */
    public final u_2<Resource<x_2>> saveComment(int commentId, boolean liked) {
        u_2<Resource<x_2>> result = new u_2<>();
        b_2 disposable = RxSchedulers.applyCompletableSchedulers(this.commentService.saveComment(commentId, liked)).l(new CompletionNotifier(result), new ErrorReporter<>(result));
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.saveComme…          }\n            )");
        cc.b_2.a(disposable, getDisposables());
        return result;
    }
}
