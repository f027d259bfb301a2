/*
 * Serializable response holding status, msisdn, requester channel and a required, non-null
 * JFYOffer list.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable
import java.util.ArrayList

data class JFYResponse (
    val status: String?,
    val msisdn: String?,
    val requesterChannel: String?,
    val offers: ArrayList<JFYOffer>,
) : Serializable
