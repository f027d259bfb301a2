/*
 * A serializable app record whose id is read from the "_id" field, with status, name and nested
 * settings.
 */
package settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.settings.internal.model.AppDto")
data class AppDto(
    @SerialName("_id")
    val id: String,
    val status: String,
    val name: String,
    val settings: AppSettingsDto,
)
