package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class holding request information for authorities.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.AuthorityRequest")
internal data class AuthorityRequest(

    @SerialName("workspace_id")
    val workspaceId: String,

    @SerialName("data_center")
    val dataCenter: String,

    @SerialName("blocked_authorities")
    val blockedAuthorities: List<String>,

    @SerialName("device_ts")
    val deviceTs: Long,

    @SerialName("device_tz_offset")
    val deviceTzOffset: Int
)
