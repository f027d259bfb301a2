/*
 * Builds spoken accessibility text for structured-content JSON. getSCAccessibilityAnnounce returns
 * a count string for a carousel with elements; otherwise it wraps asAccessibilityString, which
 * joins the non-blank results of listAllAnnouncement. That function walks the element tree
 * depth-first and labels each node through buildAnnouncement, based on the node's type and on
 * whether its click actions contain a link or navigate action.
 */
package com.evdedex.lp_structured_content.utils

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import mv.com.dhiraagu.dhiraagu.R.string as StringIds

/**
 * Yields entries lazily by index; callers keep only JSONObject entries through filterIsInstance.
 */
fun JSONArray.asSequence() = sequence<Any?> {
    for (i in 0 until length()) {
        yield(opt(i))
    }
}

private const val TYPE = "type"
private const val TITLE = "title"
private const val TEXT = "text"
private const val ELEMENTS = "elements"
private const val CLICK = "click"
private const val TOOLTIP = "tooltip"
private const val ACTIONS = "actions"
private const val ACTION_TYPE_LINK = "link"
private const val ACTION_TYPE_NAVIGATE = "navigate"
private const val ACTION_TYPE_BUTTON = "button"
private const val ACTION_TYPE_TEXT = "text"
private const val ACTION_TYPE_MAP = "map"
private const val ACTION_TYPE_IMAGE = "image"

/**
 * Nodes of these types are announced even when they have no tooltip, title or text.
 */
private val linkedTypes = listOf(ACTION_TYPE_MAP, ACTION_TYPE_IMAGE)

/**
 * joinToString separates with ", ", and blank labels from unknown types are dropped first.
 */
fun JSONObject.asAccessibilityString(context: Context) = listAllAnnouncement(context).filter { it.isNotBlank() }.joinToString()

@Throws(JSONException::class)
fun JSONObject.getSCAccessibilityAnnounce(context: Context): String{
    val elementsCount = elementsCount()
    // A carousel with zero elements falls back to the regular announcement.
    return if (isCarousel() && elementsCount > 0) {
        context.getString(StringIds.sc_plural_elements, elementsCount)
    } else {
        context.getString(StringIds.sc_announcement, asAccessibilityString(context))
    }
}

fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    val data = listOf(
        optString(TOOLTIP),
        optString(TITLE),
        optString(TEXT)
    ).filter { it.isNotBlank() }

    // only the first non-blank of tooltip, title and text is announced
    val announceData = data.take(1)
        .map { text -> buildAnnouncement(context, text) }
        .toMutableList()

    // For example, an image without text whose click actions hold a link yields the image string,
    // ", " and the link string.
    if(announceData.isEmpty() && linkedTypes.contains(optString(TYPE))){
        announceData.add(buildAnnouncement(context, ""))
    }

    // Child announcements follow the node's own announcement, in array order, flattened across all
    // nesting levels.
    val array = optJSONArray(ELEMENTS)?.asSequence()?.filterIsInstance<JSONObject>()
        ?.map { element -> element.listAllAnnouncement(context) }
        ?.flatten()?.toList() ?: emptyList()

    return announceData + array
}

fun JSONObject.elementsCount() = optJSONArray(ELEMENTS)?.length() ?: 0

fun JSONObject.isCarousel() = optString(TYPE) == "carousel"

fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    val hasLink = hasLink()
    // Types that are not listed produce an empty string, which asAccessibilityString later
    // removes.
    return when (optString(TYPE)) {
        ACTION_TYPE_LINK,
        ACTION_TYPE_NAVIGATE -> accessibilityTitle + ", " + context.getString(StringIds.link)
        ACTION_TYPE_BUTTON -> context.buildButtonAnnouncement(accessibilityTitle, hasLink)
        ACTION_TYPE_IMAGE -> context.buildLinkedAnnouncement(StringIds.image, accessibilityTitle, hasLink)
        ACTION_TYPE_TEXT -> context.getString(StringIds.text) + ", " + accessibilityTitle
        ACTION_TYPE_MAP -> context.buildLinkedAnnouncement(StringIds.map, accessibilityTitle, hasLink)
        else -> ""
    }
}

/**
 * Yields "title, " followed by the link string when a link action exists, otherwise followed by
 * the button string.
 */
fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean): String {
    return buildString {
        append(title)
        append(", ")
        when {
            hasLink -> append(this@buildButtonAnnouncement.getString(StringIds.link))
            else -> append(this@buildButtonAnnouncement.getString(StringIds.button))
        }
    }
}

fun Context.buildLinkedAnnouncement(stringId: Int, title: String, hasLink: Boolean): String {
    return buildString {
        append(this@buildLinkedAnnouncement.getString(stringId))
        append(", ")
        append(title)

        // ", " already follows the type label, so a blank title adds no second separator before
        // the link string.
        if(hasLink){
            if(title.isNotBlank()){
                append(", ")
            }
            append(this@buildLinkedAnnouncement.getString(StringIds.link))
        }
    }
}

/**
 * A missing click object or actions array gives false.
 */
fun JSONObject.hasLink(): Boolean {
    return optJSONObject(CLICK)?.optJSONArray(ACTIONS)
        ?.asSequence()?.filterIsInstance<JSONObject>()?.map { action -> action.optString(TYPE) }
        ?.any { type -> type == ACTION_TYPE_LINK || type == ACTION_TYPE_NAVIGATE } ?: false
}
