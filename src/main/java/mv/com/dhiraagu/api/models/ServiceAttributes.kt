/*
 * Holds a set of optional attributes for one service as an immutable value that Java serialization
 * can write and restore.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any subset can be supplied by name; the
 * spending cap values are kept as strings, not numbers.
 */
data class ServiceAttributes(
    val unlisted: Boolean? = null,
    val accountNumber: String? = null,
    val mobileApp: Boolean? = null,
    val puk1: String? = null,
    val iccid: String? = null,
    val spendingCapMaxValue: String? = null,
    val caAccountNumber: String? = null,
    val prbt: Boolean? = null,
    val baAccountNumber: String? = null,
    val serviceType: String? = null,
    val imsi: String? = null,
    val qtQr: Boolean? = null,
    val spendingCapCurrentValue: String? = null,
    val spendingCapMinValue: String? = null,
    val puk2: String? = null
) : Serializable
