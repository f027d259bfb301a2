/*
 * Serializable result pairing a status flag and nullable message with nullable NEliteData.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NEliteState (
    val transactionStatus: Boolean,
    val message: String?,
    val data: NEliteData?
) : Serializable
