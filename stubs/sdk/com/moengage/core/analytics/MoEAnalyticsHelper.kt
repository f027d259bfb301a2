// Stand-in for MoEngage's analytics entry point (the SDK is not served): only the members the app
// calls. Tracked events are kept in order, so the app (or a test) can read them back; the rest is
// logged, nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus

object MoEAnalyticsHelper {
    val events = ArrayList<Pair<String, Properties>>()

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        synchronized(events) { events.add(eventName to properties) }
    }

    fun setAppStatus(context: Context, status: AppStatus) {
        Log.d("MoEngage", "app status $status")
    }

    fun trackDeviceLocale(context: Context) {
        Log.d("MoEngage", "locale " + context.resources.configuration.locale)
    }
}
