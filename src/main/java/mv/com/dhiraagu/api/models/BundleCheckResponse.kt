/*
 * Serializable bundle check result; isPurchased has no default, so every caller must supply it.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class BundleCheckResponse (
    val bundleSystemName : String = "",
    val bundleName : String = "",
    val purchasePrice : Float? = 0f,
    val expiresIn : Int = 0,
    val isPurchased : Boolean
        ): Serializable
