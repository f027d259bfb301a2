/*
 * A serializable app settings record with one flag, read from the "multiConvoEnabled" field.
 */
package settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.settings.internal.model.AppSettingsDto")
data class AppSettingsDto(
    @SerialName("multiConvoEnabled")
    val isMultiConvoEnabled: Boolean,
)
