// Stand-in for the MoEngage SDK (not served): analytics calls are logged, nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        Log.d("MoEngage", "event $eventName $properties")
    }

    fun setAppStatus(context: Context, status: AppStatus) {
        Log.d("MoEngage", "app status $status")
    }

    fun trackDeviceLocale(context: Context) {
        Log.d("MoEngage", "locale " + context.resources.configuration.locale)
    }
}
