/*
 * Serializable response to an offer acceptance; every field is nullable, so any may be absent.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYOfferAcceptResponse(
    val status: String?,
    val requesT_ID:String?,
    val code:String?,
    val message:String?
):Serializable
