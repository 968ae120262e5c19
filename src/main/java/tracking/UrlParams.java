/*
 * Tag parameter keyed "Url" whose value is the url string as given; equality and hashing use that
 * string.
 */
package tracking;

import kotlin.jvm.internal.Intrinsics;

public final class UrlParams extends TagEntry {

    private final String url;

    public UrlParams(String url) {
        super("Url", url);

        // A null url is rejected here with an exception.
        Intrinsics.checkParameterIsNotNull(url, "url");

        this.url = url;
    }

    @Override
    public boolean equals(Object obj)  {
        if (this != obj) {
            if (obj instanceof UrlParams) {
                UrlParams other = (UrlParams) obj;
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
        // Returns the String hash, or 0 for null, so equal urls always hash alike.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public String toString() { 
        return "UrlParams(url=" + this.url + ')';
    }
}
