/*
 * Serializable record whose six fields are all required and non-null; expiryDate stays a String.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class NElite (
    val tierID: Int,
    val serviceNumber: String,
    val fullName: String,
    val cardNumber: String,
    val description: String,
    val expiryDate: String
) : Serializable
