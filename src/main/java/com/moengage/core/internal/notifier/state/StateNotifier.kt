/*
 * Publishes session changes, user registration and unregistration, and logout start and end as
 * UserStateData sent to every registered StateObserver. The entry methods have no catch of their
 * own: only notifyObservers catches, so a throw while building a data map reaches the caller.
 * Observers are kept in a synchronized set, and each one is called while that set's lock is held.
 */
package com.moengage.core.internal.notifier.state

import com.moengage.core.internal.analytics.toDataPoint
import com.moengage.core.internal.model.SdkInstance
import session.Session
import storage.buildDataMap
import storage.emptyDataMap
import java.util.Collections

internal class StateNotifier(private val sdkInstance: SdkInstance) {

    private val tag = "Core_StateNotifier"

    /**
     * An equal observer added twice is stored once, so it is told of each state change once.
     */
    private val observers = Collections.synchronizedSet(mutableSetOf<StateObserver>())

    internal fun onSessionChanged(session: Session) {
        sdkInstance.logger.log { "$tag onSessionChanged() : session - $session" }
        val data = buildDataMap {
            put("sessionId", session.sessionId)
            put("startTime", session.startTime)
            val source = session.source.toDataPoint()
            // The source key is added only when toDataPoint gives non-null, so observers must
            // treat it as optional.
            if (source != null) {
                put("source", source)
            }
        }
        notifyObservers(UserStateData(State.SESSION_CHANGED, true, data))
    }

    internal fun onUserRegistered() {
        sdkInstance.logger.log { "$tag onUserRegistered() : " }
        // Registration and logout completion pass true as the async flag, while unregistration and
        // logout start pass false.
        notifyObservers(UserStateData(State.USER_REGISTERED, true, emptyDataMap()))
    }

    internal fun onUserUnRegistered() {
        sdkInstance.logger.log { "$tag onUserUnRegistered() : " }
        notifyObservers(UserStateData(State.USER_UN_REGISTERED, false, emptyDataMap()))
    }

    internal fun onLogoutStarted(isForcedLogout: Boolean) {
        sdkInstance.logger.log { "$tag onLogoutStarted() : " }
        val data = buildDataMap {
            // Start and completion both carry isForced, so an observer can match the two ends of
            // one logout.
            put("isForced", isForcedLogout)
        }
        notifyObservers(UserStateData(State.LOGOUT_STARTED, false, data))
    }

    internal fun onLogoutCompleted(isForcedLogout: Boolean) {
        sdkInstance.logger.log { "$tag onLogoutCompleted() : " }
        val data = buildDataMap {
            put("isForced", isForcedLogout)
        }
        notifyObservers(UserStateData(State.LOGOUT_COMPLETED, true, data))
    }

    internal fun addObserver(observer: StateObserver) {
        try {
            observers.add(observer)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag addObserver() : " }
        }
    }

    private fun notifyObservers(data: UserStateData) {
        // This log call sits outside the try, unlike in ActionNotifier, so a failure here is not
        // caught in this method.
        sdkInstance.logger.log { "$tag notifyObservers() : Notifying observers - $data" }
        try {
            // Iterating a synchronized set requires holding its lock.
            synchronized(observers) {
                for (observer in observers) {
                    try {
                        // Each callback is caught on its own, so one observer failing does not
                        // skip the others.
                        observer.onStateChanged(data)
                    } catch (t: Throwable) {
                        sdkInstance.logger.log(1, t) { "$tag () : " }
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag notifyObservers() : " }
        }
    }
}
