/*
 * Serializable page of conversations with a flag telling whether more exist.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsPagination(val conversations: List<Conversation>, val hasMore: Boolean)
