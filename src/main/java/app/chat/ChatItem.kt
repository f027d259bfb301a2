/*
 * Models the rows of a conversation list as a closed set of immutable data classes, each sharing
 * one string id held by the sealed base. The message containers wrap a Message together with
 * layout fields (direction, position, shape, size), a delivery status and an optional receipt. The
 * other variants model a load-more row, a divider, a list of replies and a typing indicator.
 * Because the hierarchy is sealed, a when over ChatItem can be exhaustive without an else branch,
 * and each data class compares by value over all its constructor fields.
 */
package app.chat

import java.util.UUID
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Each subclass overrides id and passes it to this constructor, so id can be read on any ChatItem
 * without casting to a subclass.
 */
sealed class ChatItem(open val id: String) {

    /**
     * Only variant with a default id: leaving it out gives a fresh random UUID string per
     * instance, so two LoadMore rows built with the same status are not equal unless the caller
     * passes the same id.
     */
    data class LoadMore(
        override val id: String = UUID.randomUUID().toString(),
        val failedRetryText: String? = null,
        val status: LoadMoreStatus
    ) : ChatItem(id)

    data class MessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    /**
     * Unlike the other message containers this one has no size field and adds an optional
     * authorizationToken; position and shape must be passed because they have no defaults here.
     */
    data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?,
        val authorizationToken: String?
    ) : ChatItem(id)

    data class CarouselContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessagePosition,
        val shape: MessageShape,
        val size: MessageSize,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt?
    ) : ChatItem(id)

    /**
     * File, Form and Text containers default to STANDALONE position and shape, NORMAL size, and no
     * label, avatar or receipt, so the smallest valid one needs only id, direction, status and
     * message.
     */
    data class FileMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    data class FormMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * type is a var, and data-class equals and hashCode read it, so changing it while the item
     * sits in a hash-based collection breaks lookups there.
     */
    data class MessagesDivider(
        override val id: String,
        val text: String,
        var type: MessageLogType
    ) : ChatItem(id)

    /**
     * Equality compares replies element by element through List equals, so two rows with the same
     * id but different reply lists are not equal.
     */
    data class QuickReply(
        override val id: String,
        val replies: List<MessageAction.f_2>
    ) : ChatItem(id)

    data class TextMessageContainer(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: MessagePosition = MessagePosition.STANDALONE,
        val shape: MessageShape = MessageShape.STANDALONE,
        val size: MessageSize = MessageSize.NORMAL,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageReceipt? = null
    ) : ChatItem(id)

    /**
     * avatarUrl is non-null here, unlike the nullable avatarUrl of the message containers, so a
     * typing row cannot be built without one.
     */
    data class TypingIndicatorContainer(
        override val id: String,
        val avatarUrl: String
    ) : ChatItem(id)
}
