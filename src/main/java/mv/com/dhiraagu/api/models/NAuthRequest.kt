/*
 * Serializable request; every field defaults to null.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NAuthRequest (
    val loginid: String? = null,
    val password: String? = null,
    val number: String? = null,
    val otp: String? = null,
    val auth_ma: Boolean? = null,
) : Serializable {
    /**
     * True for blank loginid and null or empty password; a spaces-only password yields false.
     */
    fun isOTPRequest() : Boolean {
        return (loginid.isNullOrBlank() && password.isNullOrEmpty())
    }
}
