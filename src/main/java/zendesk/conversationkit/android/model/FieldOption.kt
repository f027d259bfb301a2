/*
 * Serializable select-field option pairing a name with a label.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable data class FieldOption(val name: String, val label: String)
