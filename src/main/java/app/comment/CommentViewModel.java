/*
 * Loads comment lists, posts new comments, and reports or saves single comments through
 * CommentRepository, turning each Rx result into Resource states. Lists and posted comments go to
 * two long-lived LiveData holders that pass Loading, then Success or WrappedErrorException. Report
 * and save instead return a fresh MutableLiveData per call. Every subscription is added to the
 * BaseViewModel's getDisposables container. After a successful post or report, an analytics call
 * on getDependency() is chosen from whichever ids the request carries.
 */
package app.comment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixvivik.webtoonfactory.data.entity.CommentRequest;
import com.ixvivik.webtoonfactory.domain.entity.Comment;

import kotlin.Unit;

import java.util.List;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import domain.CommentRepository;

import app.ui.BaseViewModel;
import app.ui.Loading;
import app.ui.Resource;
import app.ui.Success;
import app.ui.WrappedErrorException;

import util.EventChannel;
import app.util.RxSchedulers;
import io.reactivex.rxkotlin.DisposableKt;

public final class CommentViewModel extends BaseViewModel {
    private final CommentRepository commentService;
    /**
     * Holds the state of the most recent list load; an episode load and a magazine load both write
     * here, so the last emission wins.
     */
    private final MutableLiveData<Resource<List<Comment>>> comments;
    /**
     * Holds the state of the latest post and is exposed as LiveData through getPostedCommentData.
     */
    private final EventChannel<Resource<Comment>> postedComment;

    public CommentViewModel(CommentRepository commentService) {
        Intrinsics.checkNotNullParameter(commentService, "commentService");
        this.commentService = commentService;
        this.comments = new MutableLiveData<>();
        this.postedComment = new EventChannel<>();
    }

    /**
     * The anonymous callbacks below reach both holders through these static accessors instead of
     * reading the fields directly.
     */
    public static final EventChannel getPostedCommentOf(CommentViewModel viewModel) {
        return viewModel.postedComment;
    }

    public static final MutableLiveData getCommentsOf(CommentViewModel viewModel) {
        return viewModel.comments;
    }

    public final LiveData<Resource<Comment>> getPostedCommentData() {
        return this.postedComment;
    }

    public final LiveData<Resource<List<Comment>>> getCommentsData() {
        return this.comments;
    }

    public final void loadEpisodeComments(Integer seriesId, Integer episodeId) {
        // A missing id fails at once with an IllegalArgumentException wrapped as an error state;
        // the repository is never called and no Loading is posted.
        if (seriesId == null || episodeId == null) {
            this.comments.postValue(new WrappedErrorException(new IllegalArgumentException("Missing seriesId = " + seriesId + " or episodeID = " + episodeId)));
            return;
        }
        // Loading is posted in doOnSubscribe, so observers see it before any result. postValue
        // lets each state be set from whatever thread the callback runs on.
        Disposable disposable = RxSchedulers.applySchedulers(this.commentService.fetchEpisodeComments(seriesId, episodeId)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new Loading());
            }
        }).subscribe(new Consumer<List<? extends Comment>>() {
            @Override
            public final void accept(List<? extends Comment> list) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new Success(list, false));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new WrappedErrorException(error));
            }
        });
        // The check fails with the quoted message if subscribe returned null.
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.getEpisod…          }\n            )");
        // The subscription is kept in the shared container so it can be disposed along with the
        // other calls here.
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void loadMagazineComments(Integer magazineId) {
        if (magazineId == null) {
            this.comments.postValue(new WrappedErrorException(new IllegalArgumentException("Missing magazineId = " + magazineId)));
            return;
        }
        // Same flow as loadEpisodeComments, with magazineId as the only required id.
        Disposable disposable = RxSchedulers.applySchedulers(this.commentService.fetchMagazineComments(magazineId)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new Loading());
            }
        }).subscribe(new Consumer<List<? extends Comment>>() {
            @Override
            public final void accept(List<? extends Comment> list) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new Success(list, false));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getCommentsOf(CommentViewModel.this).postValue(new WrappedErrorException(error));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.getMagazi…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
    }

    public final void postComment(CommentRequest commentRequest) {
        Intrinsics.checkNotNullParameter(commentRequest, "commentRequest");
        // Posting uses the separate postedComment channel, so a post never overwrites the list
        // state in comments.
        Disposable disposable = RxSchedulers.applySchedulers(this.commentService.sendComment(commentRequest)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable subscription) {
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).postValue(new Loading());
            }
        }).subscribe(new Consumer<Comment>() {
            @Override
            public final void accept(Comment comment) {
                // Track the posted comment as a new comment or an answer, on a magazine or an episode
                boolean answerLogged = false;
                // A magazine id takes precedence: once it is set, series and episode ids are not
                // looked at. A set comment id marks the post as an answer.
                if (commentRequest.getMagazineId() != null) {
                    int intValue = commentRequest.getMagazineId().intValue();
                    if (commentRequest.getCommentId() != null) {
                        commentRequest.getCommentId().intValue();
                        CommentViewModel.this.getDependency().logMagazineAnswer(intValue, comment.getId());
                    } else {
                        CommentViewModel.this.getDependency().logMagazineComment(intValue, comment.getId());
                    }
                } else {
                    if (commentRequest.getCommentId() != null) {
                        commentRequest.getCommentId().intValue();
                        if (commentRequest.getSerieId() != null) {
                            int intValue2 = commentRequest.getSerieId().intValue();
                            if (commentRequest.getEpisodeId() != null) {
                                int intValue3 = commentRequest.getEpisodeId().intValue();
                                CommentViewModel.this.getDependency().logEpisodeAnswer(intValue2, intValue3, comment.getId());
                                // Unit.INSTANCE is never null, so this just records that the
                                // answer was logged and skips the plain-comment log below.
                                answerLogged = Unit.INSTANCE != null;
                            }
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                    // This can log only when the comment id was null. With a comment id but a
                    // missing series or episode id, this check fails on that same missing id, so
                    // nothing is logged.
                    if (!answerLogged && commentRequest.getSerieId() != null) {
                        int intValue4 = commentRequest.getSerieId().intValue();
                        if (commentRequest.getEpisodeId() != null) {
                            int intValue5 = commentRequest.getEpisodeId().intValue();
                            CommentViewModel.this.getDependency().logEpisodeComment(intValue4, intValue5, comment.getId());
                            Unit unit2 = Unit.INSTANCE;
                        }
                    }
                }
                // Success is posted after the logging step, whichever branch ran or if none did.
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).postValue(new Success(comment, false));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                CommentViewModel.getPostedCommentOf(CommentViewModel.this).postValue(new WrappedErrorException(error));
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.postComme…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
    }

    /**
     * Each call returns its own MutableLiveData with no Loading state. Because setValue is used,
     * the callbacks must run on the main thread, which depends on the schedulers set by
     * RxSchedulers.applySchedulers.
     */
    public final MutableLiveData<Resource<Unit>> reportComment(final int commentId, final Integer serieId, final Integer episodeId, final Integer magazineId) {
        final MutableLiveData<Resource<Unit>> result = new MutableLiveData<>();
        Disposable disposable = RxSchedulers.applySchedulers(this.commentService.reportComment(commentId)).subscribe(new Action() {
            @Override
            public final void run() {
                // The magazine and episode reports are independent checks: with a magazine id and
                // both episode ids, both are logged. The episode report needs both episodeId and
                // serieId.
                if (magazineId != null) {
                    CommentViewModel.this.getDependency().logMagazineReport(magazineId.intValue(), commentId);
                }
                if (episodeId != null) {
                    int intValue = episodeId.intValue();
                    if (serieId != null) {
                        CommentViewModel.this.getDependency().logEpisodeReport(serieId.intValue(), intValue, commentId);
                    }
                }
                // Success carries Unit.INSTANCE, since a report completes without a value.
                result.setValue(new Success(Unit.INSTANCE, false));
            }
        }, new ReportFailure<>(result));
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.reportCom…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }

    /**
     * Like reportComment, this returns a fresh LiveData per call. It logs nothing and emits only
     * Success or an error.
     */
    public final MutableLiveData<Resource<Unit>> saveComment(int commentId, boolean liked) {
        MutableLiveData<Resource<Unit>> result = new MutableLiveData<>();
        // CompletionNotifier sets Success with Unit.INSTANCE on completion, and ErrorReporter sets
        // the wrapped error.
        Disposable disposable = RxSchedulers.applySchedulers(this.commentService.saveComment(commentId, liked)).subscribe(new CompletionNotifier(result), new ErrorReporter<>(result));
        Intrinsics.checkNotNullExpressionValue(disposable, "commentService.saveComme…          }\n            )");
        DisposableKt.addTo(disposable, getDisposables());
        return result;
    }
}
