/*
 * Groups a list of notification messages under one channel name, serializable as a whole.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYNotifactionMessageWrapper(
    val channelName: String,
    val messages:ArrayList<JFYNotifactionMessage>
):Serializable
