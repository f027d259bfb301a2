/*
 * Pairs a State with the async flag and data map passed to NotifierData, and prints all three in
 * StateNotifier's log lines.
 */
package com.moengage.core.internal.notifier.state

import com.moengage.core.internal.notifier.NotifierData
import app.storage.ValueStore

internal class UserStateData(
    val state: State,
    shouldHandleAsync: Boolean,
    data: ValueStore,
) : NotifierData(shouldHandleAsync, data) {
    override fun toString(): String {
        return "UserStateData(state=$state, shouldHandleAsync=$shouldHandleAsync, data=$data)"
    }
}
