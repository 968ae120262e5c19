/*
 * Records an episode purchase as a "Buy Episode" event carrying a series id entry and then an
 * episode id entry. Both ids are kept as fields, and they alone decide equality and hashing.
 */
package tracking;

public final class BuyEpisodeTag extends EventTag {
    private final int serieId;
    private final int episodeId;

    public BuyEpisodeTag(int serieId, int episodeId) {
        super("Buy Episode", kotlin.collections.CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof BuyEpisodeTag && this.serieId == ((BuyEpisodeTag) other).serieId && this.episodeId == ((BuyEpisodeTag) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the ids as serieId*31+episodeId, so 2 and 5 give 67; very large ids wrap around
        // silently in int arithmetic.
        return this.serieId * 31 + this.episodeId;
    }

    @Override
    public String toString() {
        return "BuyEpisodeTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ")";
    }
}
