/*
 * Holds one integer resource id as a compile-time constant for code lookups.
 */
package attributes;

public final class AttributeIds {
    public static final int resourceId = 2130903746;
}
