/*
 * Serializable wrapper around a nullable list of CarnivalData entries.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class CarnivalArray(
    val data: ArrayList<CarnivalData>?
) : Serializable
