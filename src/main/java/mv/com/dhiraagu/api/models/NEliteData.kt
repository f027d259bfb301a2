/*
 * Serializable named, typed entry whose NEliteStateValue may be null.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NEliteData (
    val name: String,
    val valueType: String,
    val value: NEliteStateValue?
) : Serializable
