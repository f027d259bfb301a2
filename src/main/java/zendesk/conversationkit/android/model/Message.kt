package zendesk.conversationkit.android.model

import datetime.toMillis
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    @Contextual val created: LocalDateTime?,
    @Contextual val received: LocalDateTime,
    val beforeTimestamp: Double,
    val content: MessageContent,
    val metadata: Map<String, @Contextual Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?
) {
    /**
     * The created time is used when present; otherwise the received time, which is never null,
     * stands in.
     */
    val timestamp: LocalDateTime
        get() = created ?: received

    /**
     * Returns the minimal set of attributes handled in equality and for debugging.
     */
    public fun getEssentialData(): EssentialMessageData =
        EssentialMessageData(this)

    /**
     * Returns whether the message was authored by the given participant.
     *
     * @return True if the author's id matches the participant's id.
     */
    public fun isAuthoredBy(participant: Participant?): Boolean =
        author.userId == participant?.userId

    /**
     * Equality covers only the essential data, so two messages that differ only in other fields
     * compare equal; hashCode uses the same data to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean =
        (other is Message) &&
            (getEssentialData() == other.getEssentialData())

    override fun hashCode(): Int =
        getEssentialData().hashCode()

    /**
     * Reuses the essential data's text with the class name swapped, so logs show only the fields
     * that equality uses.
     */
    override fun toString(): String =
        getEssentialData().toString().replace("EssentialMessageData", "Message")

    public companion object {
        /**
         * Create an instance of the Message class
         *
         * @param content      Content of the message
         * @param createdTime  Time of creation
         * @param metadata     Map<String, Any> of metadata attached to the message
         * @param payload      Payload of the message
         * @return          Message object
         */
        public fun create(
            content: MessageContent,
            createdTime: LocalDateTime = LocalDateTime.now(),
            metadata: Map<String, Any> = mapOf(),
            payload: String? = null
        ): Message {
            // One random UUID serves as both id and localId.
            val uuid = UUID.randomUUID().toString()
            // Created and received share the given time. beforeTimestamp is that time in whole
            // seconds, because toSeconds truncates: 1500 ms becomes 1.0.
            return Message(
                id = uuid,
                author = Author(),
                status = MessageStatus.Pending(),
                created = createdTime,
                received = createdTime,
                beforeTimestamp = TimeUnit.MILLISECONDS.toSeconds(createdTime.toMillis()).toDouble(),
                content = content,
                metadata = metadata,
                sourceId = null,
                localId = uuid,
                payload = payload
            )
        }
    }
}
