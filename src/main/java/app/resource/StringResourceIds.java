/*
 * Exposes two fixed int string resource ids as compile-time constants.
 */
package app.resource;

public final class StringResourceIds {
    public final static int messageId = 2131952340;
    public final static int titleId = 2131952341;
}
