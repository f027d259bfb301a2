/*
 * Holds a single fixed resource identifier for lookups elsewhere.
 */
package app.resources;

public final class DrawableIds {
    public static final int ICON = 2130837538;
}
