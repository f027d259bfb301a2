/*
 * Holds a response in which every field defaults to null except code, which defaults to "200" when
 * not passed.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class WhalesubResponse(
    val orderResult: String? = null,
    val code: String = "200",
    val status: String? = null,
    val reason: String? = null,
    val message: String? = null
) : Serializable
