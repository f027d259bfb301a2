/*
 * Builds the conversation-screen object j_2 and the o_2 resource provider it needs, by passing
 * caller-supplied dependencies straight into their constructors. The result of
 * createUploadFileResourceProvider can be handed to createConversationScreen as
 * uploadFileResourceProvider. The factory keeps no state, so each call creates new objects.
 */
package app.messaging

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.CoroutineScope
import typing.TypingTimeouts
import waittime.WaitTimeBannerService
import featureflag.FeatureFlagManager
import settings.MessagingSettings
import zendesk.messaging.android.internal.b_2
import zendesk.messaging.android.internal.o_2
import zendesk.messaging.android.internal.r_2
import zendesk.messaging.android.internal.conversationscreen.j_2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository
import zendesk.messaging.android.internal.conversationscreen.ConversationTypingEvents
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper

class ConversationScreenFactory {

    fun createUploadFileResourceProvider(context: Context): o_2 {
        return o_2(context)
    }

    /**
     * Every collaborator is passed in instead of built here. The only exceptions are the shared
     * dispatcher value and the typing-events object created inline below.
     */
    @Suppress("LongParameterList")
    fun createConversationScreen(
        messagingSettings: MessagingSettings,
        messageLogEntryMapper: MessageLogEntryMapper,
        newMessagesDividerHandler: zendesk.messaging.android.internal.j_2,
        activity: AppCompatActivity,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
        sdkCoroutineScope: CoroutineScope,
        uploadFileResourceProvider: o_2,
        conversationScreenRepository: ConversationScreenRepository,
        conversationTitleProvider: b_2,
        featureFlagManager: FeatureFlagManager,
        waitTimeBannerService: WaitTimeBannerService
    ): j_2 {
        // r_2.a is read once, so j_2 and ConversationTypingEvents both receive the same dispatcher
        // value.
        val conversationDispatchers = r_2.a
        // The arguments are positional, so their order must match j_2's constructor.
        // ConversationTypingEvents uses the default typing timeout and the activity's
        // lifecycleScope, which ties its work to the activity's lifecycle.
        return j_2(
            messagingSettings,
            messageLogEntryMapper,
            newMessagesDividerHandler,
            conversationDispatchers,
            sdkCoroutineScope,
            uploadFileResourceProvider,
            conversationScreenRepository,
            ConversationTypingEvents(
                TypingTimeouts.DEFAULT.timeout(),
                activity.lifecycleScope,
                conversationDispatchers,
                sdkCoroutineScope
            ),
            conversationTitleProvider,
            featureFlagManager,
            waitTimeBannerService,
            savedStateRegistryOwner,
            defaultArgs
        )
    }
}
