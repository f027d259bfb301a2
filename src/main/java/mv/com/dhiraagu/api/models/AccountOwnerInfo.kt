/*
 * Serializable record of an account owner's identity and contact details; every field is a
 * nullable String defaulting to null, so any subset can be built.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

data class AccountOwnerInfo(
    val name: String? = null,
    val commonName: String? = null,
    val idType: String? = null,
    val idNumber: String? = null,
    val addresss: String? = null,
    val dateOfBirth: String? = null,
    val primaryContact: String? = null,
    val primaryEmail: String? = null,
    val otherContact: String? = null,
    val gender: String? = null,
) : Serializable {}
