/*
 * Wraps one required, non-null service number in a Serializable data class.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class WhalesubRequest(
    val ServiceNumber: String
) : Serializable
