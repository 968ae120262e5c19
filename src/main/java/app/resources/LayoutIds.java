/*
 * Two layout resource ids kept as fixed integer constants.
 */
package app.resources;

public final class LayoutIds {

    public static final int layoutOne = 2131361794;
    public static final int layoutTwo = 2131361809;

}
