/*
 * A single resource id kept as a fixed integer constant.
 */
package app.resources;

public final class MiscResIds {

    public static final int miscOne = 2131755010;

}
