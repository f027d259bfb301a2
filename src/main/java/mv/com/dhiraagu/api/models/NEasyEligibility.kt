/*
 * Eligibility record needing account and service numbers; allow flags default to false and
 * topupCount to 0.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NEasyEligibility (
    val cisAccountNo: String,
    val serviceNo: String,
    val allowTopup: Boolean = false,
    val allowPay: Boolean = false,
    val allowGift: Boolean = false,
    val allowBuddy: Boolean = false,
    val topupCount: Int = 0,
) : Serializable
