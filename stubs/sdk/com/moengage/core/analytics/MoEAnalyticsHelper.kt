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

    /** The user attributes set so far (unique id, name, number, e-mail, ... and custom ones). */
    val userAttributes = LinkedHashMap<String, Any?>()

    fun setUniqueId(context: Context, uniqueId: String) { userAttributes["USER_ATTRIBUTE_UNIQUE_ID"] = uniqueId }

    fun setUserName(context: Context, userName: String) { userAttributes["USER_ATTRIBUTE_USER_NAME"] = userName }

    fun setMobileNumber(context: Context, number: String) { userAttributes["USER_ATTRIBUTE_USER_MOBILE"] = number }

    fun setBirthDate(context: Context, birthDate: String) { userAttributes["USER_ATTRIBUTE_USER_BDAY"] = birthDate }

    fun setEmailId(context: Context, emailId: String) { userAttributes["USER_ATTRIBUTE_USER_EMAIL"] = emailId }

    fun setUserAttribute(context: Context, name: String, value: Any?) { userAttributes[name] = value }

    fun setUserAttribute(context: Context, attributes: Map<String, Any>) { userAttributes.putAll(attributes) }

    fun setAppStatus(context: Context, status: AppStatus) {
        Log.d("MoEngage", "app status $status")
    }

    fun trackDeviceLocale(context: Context) {
        Log.d("MoEngage", "locale " + context.resources.configuration.locale)
    }
}
