/*
 * Serializable request that carries a number, an intent and a flow id when accepting an offer.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYOfferAcceptRequest(
    val number: String,
    val intent: String,
    val flowId:String
):Serializable
