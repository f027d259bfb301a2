/*
 * Preset record read from Firestore; defaults give it a no-argument constructor.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import java.io.Serializable

data class AmillaPreset(
        val bundles: Map<String, String> = HashMap(),
        val name: String = "",
        val price: Float = 0f
) : Serializable
