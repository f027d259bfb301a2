/*
 * Models a message's sending or download state as a sealed hierarchy whose subclasses serialize
 * under names that match the StatusType values. Failed carries a Failure reason, and the other
 * states hold only a fixed id. Internal constructors keep creation inside this module, and
 * fromThrowable turns an error into a Failed status.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.internal.isContentTooLarge

@Serializable
sealed class MessageStatus(
    private val statusType: StatusType) {

    companion object {
        /**
         * Only throwables that isContentTooLarge accepts become CONTENT_TOO_LARGE; every other
         * throwable yields Failed(GENERAL).
         */
        fun fromThrowable(throwable: Throwable): Failed {
            return if (isContentTooLarge(throwable)) {
                Failed(Failure.CONTENT_TOO_LARGE)
            } else {
                Failed(Failure.GENERAL)
            }
        }
    }

    @Serializable
    enum class StatusType(val value: String) {
        PENDING("pending"),
        SENT("sent"),
        FAILED("failed"),
        DOWNLOADING("downloading"),
        DOWNLOAD_FAILED("download_failed");
    }

    @Serializable
    enum class Failure {
        GENERAL, CONTENT_TOO_LARGE;
    }

    @Serializable
    @SerialName("pending")
    data class Pending internal constructor(private val id: String = "PENDING"):
        MessageStatus(statusType = StatusType.PENDING)

    @Serializable
    @SerialName("failed")
    data class Failed internal constructor(val failure: Failure): MessageStatus(
        statusType = StatusType.FAILED)


    @Serializable
    @SerialName("sent")
    data class Sent internal constructor(private val id: String = "SENT"):
        MessageStatus(statusType = StatusType.SENT)

    @Serializable
    @SerialName("downloading")
    data class Downloading internal constructor(private val id: String = "DOWNLOADING"):
        MessageStatus(statusType = StatusType.DOWNLOADING)

    @Serializable
    @SerialName("download_failed")
    data class DownloadFailed internal constructor(private val id: String = "DOWNLOAD_FAILED"):
        MessageStatus(statusType = StatusType.DOWNLOAD_FAILED)


}
