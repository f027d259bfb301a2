/*
 * Serializable authentication result defaulting to false or null; only singleAuth is var, so it
 * can change after construction.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable
import java.util.ArrayList

data class NAuthResponse (
    val transactionStatus: Boolean = false,
    val message: String? = null,
    val token: String? = null,
    val profile: NProfile? = null,
    val elite: NElite? = null,
    val services: ArrayList<NService>? = null,
    var singleAuth: Boolean = false,
) : Serializable
