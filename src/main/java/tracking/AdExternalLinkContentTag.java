/*
 * Event tag named "Ad External Link Content" whose single parameter is a UrlParams for the url;
 * equality and hashing use url alone.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AdExternalLinkContentTag extends EventTag {

    private final String url;

    public AdExternalLinkContentTag(String url) {
        super("Ad External Link Content", CollectionsKt.listOf(new UrlParams(url)));

        // Rejects a null url with an exception.
        Intrinsics.checkParameterIsNotNull(url, "url");

        this.url = url;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof AdExternalLinkContentTag) {
                AdExternalLinkContentTag other = (AdExternalLinkContentTag) obj;
                if (Intrinsics.areEqual(this.url, other.url)) {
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
        String url = this.url;
        // The 0 branch covers a null url; otherwise the string's own hash is used, which keeps
        // hashCode in step with equals.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public String toString() { 
        return "AdExternalLinkContent(url=" + this.url + ')';
    }
}
