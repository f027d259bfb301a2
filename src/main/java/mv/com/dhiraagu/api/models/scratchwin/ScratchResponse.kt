/*
 * Optional reply fields; any field missing from the response stays null.
 */
package mv.com.dhiraagu.api.models.scratchwin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScratchResponse(
    val message: String? = null,
    val link: String? = null,
    @field:SerializedName("img-url") val img_url: String? = null
) : Serializable
