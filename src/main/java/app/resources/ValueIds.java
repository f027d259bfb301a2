/*
 * Holds a single fixed resource identifier for lookups elsewhere.
 */
package app.resources;

public final class ValueIds {
    public static final int VALUE = 2131165629;
}
