/*
 * Wraps an episode id as a TagEntry built from the label "EpisodeId" and the id's decimal text, so
 * equality, hashing and toString all use the id alone.
 */
package tracking;

public final class EpisodeIdParams extends TagEntry {
    private final int episodeId;

    public EpisodeIdParams(int episodeId) {
        super("EpisodeId", String.valueOf(episodeId));
        this.episodeId = episodeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Only another EpisodeIdParams with the same id is equal, because the parent's fields
            // are not compared.
            return other instanceof EpisodeIdParams && this.episodeId == ((EpisodeIdParams) other).episodeId;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.episodeId;
    }

    @Override
    public String toString() {
        return "EpisodeIdParams(episodeId=" + this.episodeId + ")";
    }
}
