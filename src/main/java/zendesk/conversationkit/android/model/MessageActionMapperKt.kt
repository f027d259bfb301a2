/*
 * Converts a REST action DTO into the matching MessageAction subtype, picking the branch from the
 * type string parsed by MessageActionType.fromValue. Missing optional fields fall back to empty
 * strings, empty maps, zero or false, so the built models hold non-null values.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.MessageActionDto

internal fun MessageActionDto.toMessageAction(): MessageAction? {
    return when (MessageActionType.fromValue(type)) {
        // buyState is PAID only for the exact lowercase string "paid"; null or any other state
        // gives OFFERED.
        MessageActionType.BUY -> MessageAction.Buy(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: "",
            uri = uri ?: "",
            amount = amount ?: 0L,
            currency = currency ?: "",
            buyState = if (state == "paid") MessageActionBuyState.PAID else MessageActionBuyState.OFFERED
        )

        MessageActionType.LINK -> MessageAction.Link(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: "",
            uri = uri ?: "",
            islocallyOpened = locallyOpened ?: false
        )

        MessageActionType.LOCATION_REQUEST -> MessageAction.LocationRequest(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: ""
        )

        // Selection is not read from the DTO, so every mapped postback starts unselected.
        MessageActionType.POSTBACK -> MessageAction.Postback(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: "",
            payload = payload ?: "",
            isSelected = false
        )

        // index is passed through as is, with no default applied.
        MessageActionType.REPLY -> MessageAction.Reply(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: "",
            index = index,
            payload = payload ?: ""
        )

        MessageActionType.SHARE -> MessageAction.Share(
            actionId = id,
            metadata = metadata ?: mapOf()
        )

        // size is uppercased before valueOf; null falls back to FULL, while a string matching no
        // constant makes valueOf throw IllegalArgumentException.
        MessageActionType.WEBVIEW -> MessageAction.Webview(
            actionId = id,
            metadata = metadata ?: mapOf(),
            text = text ?: "",
            uri = uri ?: "",
            fallback = fallback ?: "",
            islocallyOpened = locallyOpened ?: false,
            isIgnoreForSunCo = ignoreForSunCo ?: false,
            size = MessageActionSize.valueOf(size?.uppercase() ?: MessageActionSize.FULL.toString())
        )

        // An unrecognized type maps to null instead of throwing.
        null -> null
    }
}
