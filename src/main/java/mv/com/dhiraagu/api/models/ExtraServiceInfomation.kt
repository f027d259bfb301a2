/*
 * Three optional strings, null by default, nested inside CustomerQueryResult.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class ExtraServiceInfomation(
    val puk1: String? = null,
    val puk2: String? = null,
    val imsi: String? = null
) : Serializable
