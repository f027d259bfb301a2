/*
 * Serializable postal address whose fields are all nullable strings defaulting to null.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class Address(
    val countryName: String? = null,
    val atollCode: String? = null,
    val islandName: String? = null,
    val district: String? = null,
    val region: String? = null,
    val buildingName: String? = null,
    val addressLine1: String? = null,
    val streetName: String? = null,
    val postCode: String? = null,
    val blockNo: String? = null
) : Serializable {

    override fun toString(): String {
        // Only four fields are joined with " / ", and a null field prints as "null", so Address()
        // yields "null / null / null / null".
        return "$addressLine1 / $streetName / $atollCode / $islandName"
    }
}
