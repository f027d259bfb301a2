/*
 * Converts form fields between REST DTOs and the Field model. toField reads incoming fields, fills
 * missing optional values with defaults and returns null for unsupported types. toDto builds the
 * response sent back, carrying each field's current answer.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.FieldDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldOptionDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto

/**
 * For example, a text DTO with no lengths or placeholder becomes a Text field with placeholder "",
 * minLength 1 and maxLength 128.
 */
internal fun FieldDto.toField(): Field? {
    return when (FieldType.fromValue(type)) {
        FieldType.TEXT ->
            Field.Text(
                id = id,
                name = name,
                label = label,
                placeholder = placeholder ?: "",
                minLength = minLength ?: 1,
                maxLength = maxLength ?: 128,
                value = value ?: ""
            )
        FieldType.EMAIL ->
            Field.Email(
                id = id,
                name = name,
                label = label,
                placeholder = placeholder ?: "",
                defaultValue = defaultValue ?: ""
            )
        // Options and selected options are copied by name and label. A missing maxSelections
        // allows one choice.
        FieldType.SELECT ->
            Field.Select(
                id = id,
                name = name,
                label = label,
                placeholder = placeholder ?: "",
                options = options.orEmpty().map { FieldOption(it.name, it.label) },
                maxSelections = maxSelections ?: 1,
                selectedOptions = selectedOptions.orEmpty().map { FieldOption(it.name, it.label) }
            )
        else -> null
    }
}

internal fun Field.toDto(): SendFieldResponseDto {
    // With no else branch, each new Field subclass needs a case here. Email sends defaultValue as
    // its answer, and Select sends only the chosen options.
    return when (this) {
        is Field.Text -> SendFieldResponseDto.Text(id, name, label, value)
        is Field.Email -> SendFieldResponseDto.Email(id, name, label, defaultValue)
        is Field.Select -> {
            SendFieldResponseDto.Select(
                id = id,
                name = name,
                label = label,
                selectedOptions = selectedOptions.map { SendFieldOptionDto(it.name, it.label) }
            )
        }
    }
}
