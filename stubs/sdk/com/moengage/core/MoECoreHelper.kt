// Stand-in for MoEngage's core helper (the SDK is not served): only the members the app calls.
// Logging out forgets the user attributes set so far.
package com.moengage.core

import android.content.Context
import com.moengage.core.analytics.MoEAnalyticsHelper

object MoECoreHelper {
    fun logoutUser(context: Context) {
        MoEAnalyticsHelper.userAttributes.clear()
    }
}
