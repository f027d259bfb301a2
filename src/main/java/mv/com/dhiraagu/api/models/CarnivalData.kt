/*
 * Immutable value of three required strings, serializable through java.io.Serializable.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class CarnivalData(
    val app: String,
    val link: String,
    val banner: String
) : Serializable
