/*
 * Event tag named "Ad Deep Link Content" that hands EventTag a list with one SerieIdParams entry;
 * equality and hashing use serieId alone.
 */
package tracking;

import kotlin.collections.CollectionsKt;

public final class AdDeepLinkContentTag extends EventTag {

    private final int serieId;

    public AdDeepLinkContentTag(int serieId) {
        super("Ad Deep Link Content", CollectionsKt.listOf(new SerieIdParams(serieId)));
        this.serieId = serieId;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof AdDeepLinkContentTag) {
                AdDeepLinkContentTag other = (AdDeepLinkContentTag) obj;
                if (this.serieId == other.serieId) {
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
        // The id itself is the hash, so tags that are equal hash alike; for example, serieId 7
        // hashes to 7.
        return this.serieId;
    }

    @Override
    public String toString() {
        return "AdDeepLinkContentTag(serieId=" + this.serieId + ')';
    }
}
