/*
 * Serializable profile record whose fields all default to null, so callers can pass any subset by
 * name.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NProfile(
    val memberID: String? = null,
    val name: String? = null,
    val loginID: String? = null,
    val nationalID: String? = null,
    val contactNumber: String? = null,
    val mobileNumber: String? = null,
    val DOB: String? = null,
    val nationality: String? = null,
    val atoll: String? = null,
    val island: String? = null,
) : Serializable
