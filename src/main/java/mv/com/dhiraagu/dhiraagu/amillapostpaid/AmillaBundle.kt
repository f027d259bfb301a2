/*
 * Holds one bundle's fields; every parameter has a default, so any can be omitted when an instance
 * is built.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import java.io.Serializable

/**
 * A null order sorts as 99 in BundleOrderComparator, after any bundle with an order below 99.
 */
data class AmillaBundle(
    val bundleCommercialName: String = "",
    val bundleName: String = "",
    val bundlePrice: String = "",
    val bundleSystemName: String = "",
    val description: String = "",
    val grantAmount: String = "",
    val order: String? = null,
    val postfix: String? = null,
    val type: String = "",
    val amilla_voice_plus: Boolean = false
) : Serializable
