/*
 * Returns, as a raw Set, six fully qualified activity class names fixed at class load; iteration
 * follows the order listed here.
 */
package app.moengage;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class MoEngageActivities {
    private static final Set<String> activities = SetsKt.setOf("com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.integrationverifier.internal.IntegrationVerificationActivity", "com.moengage.pushbase.internal.activity.PermissionActivity", "com.moengage.inapp.internal.activity.MoEInAppActivity", "com.moengage.sdk.debugger.MoEDebuggerActivity");

    public static final Set getActivities() {
        return activities;
    }
}
