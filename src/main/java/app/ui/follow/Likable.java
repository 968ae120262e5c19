package app.ui.follow;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A target of a like: an episode, a series or a magazine. SerieFragment sends the request and,
 * once the server has taken it, calls sendLike so the change is reported.
 */
public abstract class Likable {
    private final FollowLikeService likeService = new FollowLikeService();

    protected Likable(DefaultConstructorMarker marker) {
    }

    public abstract void sendLike(boolean liked);

    protected final FollowLikeService getLikeService() {
        return this.likeService;
    }
}
