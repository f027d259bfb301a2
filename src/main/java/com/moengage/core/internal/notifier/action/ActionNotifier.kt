/*
 * Turns each tracked event or user attribute into a keyed data map and sends it, wrapped in an
 * ActionData with its Action kind and a flag set to true, to every registered ActionObserver.
 * Observers live in a synchronized set, so registration and notification can come from different
 * threads. Each entry method catches and logs any Throwable, so a failing map build or observer
 * never reaches the caller.
 */
package com.moengage.core.internal.notifier.action

import com.moengage.core.internal.data.events.transformEventAttributes
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.UserAttribute
import datapoint.DataPoint
import storage.buildDataMap
import java.util.Collections

internal class ActionNotifier(private val sdkInstance: SdkInstance) {

    private val tag = "Core_ActionNotifier"

    /**
     * Being a set, adding an equal observer twice keeps one entry, so each observer receives each
     * action once.
     */
    private val observers = Collections.synchronizedSet(mutableSetOf<ActionObserver>())

    internal fun onEventTracked(event: Event) {
        try {
            val data = buildDataMap {
                put("eventName", event.name)
                put("eventAttributes", event.attributes)
                // Raw and transformed attributes are both sent under separate keys, so observers
                // get each form without recomputing it.
                put("eventAttributeTransformed", event.attributes.transformEventAttributes())
                put("isInteractive", event.isInteractive)
                put("datapoint", DataPoint(event.dataPoint))
            }

            // The map is logged before delivery, so it shows in the log even when an observer then
            // throws.
            sdkInstance.logger.log { "$tag onEventTracked() : Data: $data" }

            notifyObservers(ActionData(Action.EVENT_TRACKED, true, data))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onEventTracked() : " }
        }
    }

    internal fun onUserAttributeTracked(attribute: UserAttribute) {
        try {
            val data = buildDataMap {
                put("name", attribute.name)
                put("value", attribute.value)
                // The datatype entry is the string form of whatever getDataType returns for the
                // value.
                put("datatype", attribute.value.getDataType().toString())
            }
            sdkInstance.logger.log { "$tag onUserAttributeTracked() : Data: $data" }

            notifyObservers(ActionData(Action.USER_ATTRIBUTE_TRACKED, true, data))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onUserAttributeTracked() : " }
        }
    }

    internal fun addObserver(observer: ActionObserver) {
        try {
            observers.add(observer)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag addObserver() : " }
        }
    }

    private fun notifyObservers(data: ActionData) {
        try {
            sdkInstance.logger.log { "$tag notifyObservers() : Notifying observers - $data" }
            // Iterating a synchronized set requires holding its lock.
            synchronized(observers) {
                for (observer in observers) {
                    try {
                        // Each callback has its own catch, so one throwing observer is logged and
                        // the loop goes on to the next. Callbacks run while the set's lock is
                        // held, so an addObserver on another thread waits until every observer has
                        // run.
                        observer.onAction(data)
                    } catch (t: Throwable) {
                        sdkInstance.logger.log(1, t) { "$tag notifyObservers() : " }
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag notifyObservers() : " }
        }
    }
}
