/*
 * Integration id plus flags for creating and listing user conversations.
 */
package zendesk.conversationkit.android.model

internal data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean
)
