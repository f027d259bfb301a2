/*
 * Exposes three empty sets, for activity classes, receiver classes and component names, through
 * static getters that return the same shared immutable empty instance each time.
 */
package app.moengage;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ComponentRegistry {
    private static final Set<Class<?>> activityClasses = SetsKt.emptySet();
    private static final Set<Class<?>> receiverClasses = SetsKt.emptySet();
    private static final Set<String> componentNames = SetsKt.emptySet();

    public static final Set<Class<?>> getActivityClasses() {
        return activityClasses;
    }

    public static final Set<Class<?>> getReceiverClasses() {
        return receiverClasses;
    }

    public static final Set<String> getComponentNames() {
        return componentNames;
    }
}
