/*
 * Holds two related integer resource ids as compile-time constants for lookups.
 */
package resources;

public final class ResourceIdPair {
    public static final int firstResourceId = 2131099756;
    public static final int secondResourceId = 2131099757;
}
