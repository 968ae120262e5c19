/*
 * Holds one integer resource id as a compile-time constant for code lookups.
 */
package resources;

public final class ResourceIds {
    public static final int resourceId = 2130903084;
}
