package mv.com.dhiraagu.api.models.scratchwin

import p4.c_2
import java.io.Serializable

data class ScratchResponse(
    val message: String? = null,
    val link: String? = null,
    @field:c_2("img-url") val img_url: String? = null
) : Serializable
