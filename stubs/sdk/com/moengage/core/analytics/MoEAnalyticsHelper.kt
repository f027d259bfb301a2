// Stand-in for MoEngage's analytics entry point (the SDK is not served): only the members the app
// calls. Tracked events are kept in order, so the app (or a test) can read them back.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties

object MoEAnalyticsHelper {
    val events = ArrayList<Pair<String, Properties>>()

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        synchronized(events) { events.add(eventName to properties) }
    }
}
