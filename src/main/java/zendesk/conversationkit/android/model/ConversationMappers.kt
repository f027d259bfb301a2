/*
 * Turns conversation REST DTOs into Conversation models. toConversationFromPayload merges the
 * payload's users and author into one lookup map and passes it, with the payload's messages and
 * paging flag, to toConversation. withMappedMessages rebuilds each message of an already built
 * Conversation, passing that conversation in.
 */
package zendesk.conversationkit.android.model

import datetime.parseLocalDateTime
import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.ConversationDto
import zendesk.conversationkit.android.internal.rest.model.ConversationPayloadDto
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.internal.rest.model.ParticipantDto

internal fun Conversation.withMappedMessages(): Conversation =
    copy(messages = messages.map { message: Message -> message.toMessage(this) })

/**
 * Only currentUserId is required. Messages default to the DTO's own list, and a null list becomes
 * empty. Metadata defaults to null.
 */
internal fun ConversationDto.toConversation(
    currentUserId: String,
    usersById: Map<String, AuthorDto> = emptyMap(),
    messages: List<MessageDto>? = this.messages,
    hasMoreMessages: Boolean = false,
    metadata: Map<String, Any?>? = null
): Conversation {
    // Picks the first participant whose userId matches, or null if none matches or participants is
    // null.
    val participantMe = participants?.find { it.userId == currentUserId }?.toParticipant()
    val participantDtos = participants.orEmpty().map(ParticipantDto::toParticipant)
    val conversationMessages = messages?.map { it.toMessage(usersById = usersById) }.orEmpty()
    // Only "personal" gives PERSONAL and only "active" gives ACTIVE; any other string falls to
    // GROUP or IDLE.
    return Conversation(
        id = id,
        name = name,
        displayName = displayName,
        description = description,
        type =
            when (type) {
                "personal" -> ConversationType.PERSONAL
                else -> ConversationType.GROUP
            },
        private = isPrivate,
        participantIds = participantIds.orEmpty(),
        created = createdAt.parseLocalDateTime(),
        sortKey = sortKey,
        participantMe = participantMe,
        participants = participantDtos,
        messages = conversationMessages,
        hasMoreMessages = hasMoreMessages,
        status =
            when (status) {
                "active" -> ConversationStatus.ACTIVE
                else -> ConversationStatus.IDLE
            },
        metadata = metadata,
        routingStatus = routingStatus,
        lastUpdated = updatedAt.parseLocalDateTime()
    )
}

internal fun ConversationPayloadDto.toConversationFromPayload(
    currentUserId: String
): Conversation {
    // The author pair is added last, so it replaces a user with the same id.
    val usersById = this.users + (this.author.id to this.author)
    // Metadata is passed explicitly because toConversation defaults it to null.
    return this.conversation.toConversation(
        currentUserId = currentUserId,
        usersById = usersById,
        messages = this.messages,
        hasMoreMessages = this.hasMore ?: false,
        metadata = this.conversation.metadata
    )
}
