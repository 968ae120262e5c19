/*
 * Likable for one series, identified by its id alone. SerieFragment reads getSerieId to save the
 * series to the library and calls sendLike only after that succeeds.
 */
package app.ui.follow;

public final class SeriesLikable extends Likable {
    private final int serieId;

    @Override
    public void sendLike(boolean liked) {
        getLikeService().likeSeries(liked, this.serieId);
    }

    public final int getSerieId() {
        return this.serieId;
    }

    public SeriesLikable(int serieId) {
        super(null);
        this.serieId = serieId;
    }

    /**
     * Equal exactly when the series ids match; hashCode returns the id itself.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SeriesLikable) {
                SeriesLikable seriesLikable = (SeriesLikable) o;
                if (this.serieId == seriesLikable.serieId) {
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
        return "SeriesLikable(serieId=" + this.serieId + ")";
    }
}
