/*
 * Serializable description of one offer, with its identifiers, price, description and validity
 * dates held as plain strings.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class JFYOffer(
    val programId:String,
    val intent:String,
    val ctaType:String,
    val category: String,
    val offerPrice:String,
    val offerDescription:String,
    val offerType: String,
    val offerStartDate:String,
    val offerEndDate:String,
    val notificationMessages: ArrayList<JFYNotifactionMessageWrapper>,
    val flowId:String,
    val fulfillmentType:String,
    val countAsContact:String,
    val participationType:String
): Serializable
