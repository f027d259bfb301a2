/*
 * A serializable holder for one base URL string, kept under the "android" field.
 */
package settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.settings.internal.model.BaseUrlDto")
data class BaseUrlDto(
    val android: String,
)
