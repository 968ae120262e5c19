/*
 * Exposes one fixed int image resource id as a compile-time constant.
 */
package app.resource;

public final class ImageResourceIds {
    public final static int imageId = 2131165308;
}
