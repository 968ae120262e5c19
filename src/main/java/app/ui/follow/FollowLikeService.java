package app.ui.follow;

import org.koin.java.KoinJavaComponent;

import tracking.TrackingListener;

/**
 * Reports follows and likes the server has taken to the tracking listener. The listener is looked
 * up on first use, so a Followable or Likable can be built before Koin starts.
 */
public final class FollowLikeService {
    private TrackingListener tracking;

    private TrackingListener getTracking() {
        if (this.tracking == null) {
            this.tracking = KoinJavaComponent.get(TrackingListener.class);
        }
        return this.tracking;
    }

    public final void followSeries(boolean follow, int serieId) {
        getTracking().logToggleOn(follow, serieId);
    }

    public final void followMagazine(boolean follow, int magazineId) {
        getTracking().logToggleOff(follow, magazineId);
    }

    public final void likeSeries(boolean like, int serieId) {
        getTracking().logSerieToggle(like, serieId);
    }

    public final void likeMagazine(boolean like, int magazineId) {
        getTracking().logCommentToggle(like, magazineId);
    }

    public final void likeEpisode(boolean like, int serieId, int episodeId) {
        getTracking().logBoolPairEvent(like, serieId, episodeId);
    }
}
