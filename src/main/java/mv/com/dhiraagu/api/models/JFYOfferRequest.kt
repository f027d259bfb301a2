/*
 * Serializable request for offers for a number, defaulting to channel "MOBILE_APP" and ten offers.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYOfferRequest(
    val number:String,
    val requesterChannel:String = "MOBILE_APP",
    val numOffers:Int=10,
):Serializable
