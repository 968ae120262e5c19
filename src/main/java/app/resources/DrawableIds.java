/*
 * Four drawable resource ids kept as fixed integer constants for lookup by name.
 */
package app.resources;

public final class DrawableIds {

    public static final int drawableOne = 2130837506;
    public static final int drawableTwo = 2130837507;
    public static final int drawableThree = 2130837524;
    public static final int drawableFour = 2130837525;

}
