/*
 * Creates the r_2 label provider and the s_2 timestamp formatter from an activity, then combines
 * them into a MessageContainerFactory. The first two methods produce the arguments for the third,
 * and no state is kept between calls.
 */
package app.messaging

import androidx.appcompat.app.AppCompatActivity
import zendesk.messaging.android.internal.conversationscreen.MessageContainerFactory
import zendesk.messaging.android.internal.conversationscreen.r_2
import zendesk.messaging.android.internal.conversationscreen.s_2

class MessageContainerProvider {

    fun createMessageLogLabelProvider(activity: AppCompatActivity): r_2 {
        return r_2(activity)
    }

    fun createMessageLogTimestampFormatter(activity: AppCompatActivity): s_2 {
        return s_2(activity)
    }

    fun createMessageContainerFactory(
        messageLogLabelProvider: r_2,
        messageLogTimestampFormatter: s_2
    ): MessageContainerFactory {
        return MessageContainerFactory(messageLogLabelProvider, messageLogTimestampFormatter)
    }
}
