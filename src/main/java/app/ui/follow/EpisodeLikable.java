/*
 * Likable for one episode, identified by both the episode id and the series id. SerieFragment
 * saves the like with the episode id and calls sendLike, which passes both ids to the like
 * service, only after that save succeeds.
 */
package app.ui.follow;

public final class EpisodeLikable extends Likable {
    private final int episodeId;
    private final int serieId;

    @Override
    public void sendLike(boolean liked) {
        getLikeService().likeEpisode(liked, this.serieId, this.episodeId);
    }

    public final int getEpisodeId() {
        return this.episodeId;
    }

    public EpisodeLikable(int episodeId, int serieId) {
        super(null);
        this.episodeId = episodeId;
        this.serieId = serieId;
    }

    /**
     * Equal only when both ids match; the identity check returns true first.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EpisodeLikable) {
                EpisodeLikable episodeLikable = (EpisodeLikable) o;
                if (this.episodeId == episodeLikable.episodeId) {
                    if (this.serieId == episodeLikable.serieId) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines both ids as episodeId * 31 + serieId, e.g. episode 2 of series 5 gives 67.
     */
    public int hashCode() {
        return (this.episodeId * 31) + this.serieId;
    }

    public String toString() {
        return "EpisodeLikable(episodeId=" + this.episodeId + ", serieId=" + this.serieId + ")";
    }
}
