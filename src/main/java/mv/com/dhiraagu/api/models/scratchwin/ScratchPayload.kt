/*
 * Two bundle name strings, nested in each ScratchRequest and serializable along with it.
 */
package mv.com.dhiraagu.api.models.scratchwin

import java.io.Serializable

data class ScratchPayload(
    val bundleSystemName: String,
    val bundleName: String
) : Serializable
