/*
 * Serializable value holding one notification text, its short form, content id and language.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYNotifactionMessage(
    val textToBeSent:String,
    val contentId:String,
    val shortText:String,
    val lang:String
):Serializable
