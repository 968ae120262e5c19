/*
 * Event tag named "Read Episode Magazine" whose parameter list holds serieId, episodeId and
 * magazineId entries in that order; equality and hashing use all three ids.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class ReadEpisodeMagazineTag extends EventTag {

    private final int serieId;

    private final int episodeId;

    private final int magazineId;

    public ReadEpisodeMagazineTag(int serieId, int episodeId, int magazineId) {
        super("Read Episode Magazine", CollectionsKt.listOf(new TagEntry[]{new SerieIdParams(serieId), new EpisodeIdParams(episodeId), new MagazineIdParams(magazineId)}));
        this.serieId = serieId;
        this.episodeId = episodeId;
        this.magazineId = magazineId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof ReadEpisodeMagazineTag) {
                ReadEpisodeMagazineTag other = (ReadEpisodeMagazineTag) obj;
                // Every id must match; the same three values in another order do not make the tags
                // equal.
                if (this.serieId == other.serieId && this.episodeId == other.episodeId && this.magazineId == other.magazineId) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Base-31 fold in field order, and overflow wraps; for example, 1, 1, 1 give (1*31 + 1)*31
        // + 1 = 993.
        return ((this.serieId * 31 + this.episodeId) * 31 + this.magazineId);
    }

    @Override
    public String toString() { 
        return "ReadEpisodeMagazineTag(serieId=" + this.serieId + ", episodeId=" + this.episodeId + ", magazineId=" + this.magazineId + ')';
    }
}
