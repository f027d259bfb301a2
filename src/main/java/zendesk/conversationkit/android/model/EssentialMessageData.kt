/*
 * Keeps a copy of the main fields of a Message. It is built through the internal constructor,
 * which reads each field from the message.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime

/**
 * Holds a subset of the data of a [Message].
 */
public data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String
) {
    /**
     * Field-for-field copy: values are assigned by reference and shared with the message, not
     * deep-copied.
     */
    internal constructor(message: Message) : this(
        id = message.id,
        author = message.author,
        status = message.status,
        received = message.received,
        created = message.created,
        content = message.content,
        metadata = message.metadata,
        sourceId = message.sourceId,
        localId = message.localId
    )
}
