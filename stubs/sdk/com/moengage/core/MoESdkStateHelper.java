// Stand-in for the MoEngage SDK (not served): switches the SDK on for the app.
package com.moengage.core;

import android.content.Context;

public final class MoESdkStateHelper {
    private static boolean enabled;

    public static void enableSdk(Context context) {
        enabled = true;
    }
}
