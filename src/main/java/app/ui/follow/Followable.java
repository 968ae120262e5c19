package app.ui.follow;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A target of a follow: a series or a magazine. SerieFragment sends the request and, once the
 * server has taken it, calls sendFollow so the change is reported.
 */
public abstract class Followable {
    private final FollowLikeService followService = new FollowLikeService();

    protected Followable(DefaultConstructorMarker marker) {
    }

    public abstract void sendFollow(boolean follow);

    protected final FollowLikeService getFollowService() {
        return this.followService;
    }
}
