/*
 * Returns, as a raw Set, a one-element set holding a single activity class name fixed at class
 * load.
 */
package app.moengage;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PermissionActivityRegistry {
    private static final Set<String> permissionActivities = SetsKt.setOf("com.moengage.pushbase.internal.activity.PermissionActivity");

    public static final Set getPermissionActivities() {
        return permissionActivities;
    }
}
