/*
 * Serializable immutable holder of a numeric code plus tier, expiry and card number.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NEliteStateValue(
    val code: Int,
    val tier: String,
    val expiry : String,
    val cardNumber: String
):Serializable{
}
