/*
 * Followable for one series, identified by its id alone. SerieFragment reads getSerieId to call
 * followSerie on SerieViewModel and calls sendFollow only after that request succeeds.
 */
package app.ui.follow;

public final class SeriesFollowable extends Followable {
    private final int serieId;

    @Override
    public void sendFollow(boolean follow) {
        getFollowService().followSeries(follow, this.serieId);
    }

    public final int getSerieId() {
        return this.serieId;
    }

    public SeriesFollowable(int serieId) {
        super(null);
        this.serieId = serieId;
    }

    /**
     * Equal exactly when the series ids match; hashCode returns the id itself, so equal instances
     * hash alike.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SeriesFollowable) {
                SeriesFollowable seriesFollowable = (SeriesFollowable) o;
                if (this.serieId == seriesFollowable.serieId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.serieId;
    }

    public String toString() {
        return "SeriesFollowable(serieId=" + this.serieId + ")";
    }
}
