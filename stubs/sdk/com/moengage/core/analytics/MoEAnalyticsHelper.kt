// Stand-in for MoEngage's analytics helper (the MoEngage SDK is not served): writes each event with
// its properties to the log. Only the members the app calls.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        Log.d("MoEngage", "$eventName ${properties.attributes}")
    }
}
