/*
 * Holds one service record as a Kotlin data class in which every property is nullable and defaults
 * to null, so a caller can construct it with only the fields it has.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

/**
 * Implementing Serializable allows Java serialization of an instance, and then a non-null
 * serviceAttributes value must itself be serializable.
 */
data class ServiceDetail(
    val serviceNumber: String? = null,
    val accountPoid: String? = null,
    val servicePoid: String? = null,
    val privateNumber: String? = null,
    val servicePlanName: String? = null,
    val serviceSystemPlanName: String? = null,
    val childAccountNumber: String? = null,
    val serviceAttributes: ServiceAttributes? = null,
    val uniqueServiceId: String? = null,
    val status: String? = null,
    val statusDescription: String? = null,
    val serviceType: String? = null,
    val serviceTypeDescription: String? = null,
    val prepaidIndicator: String? = null,
    val unlisted: Boolean? = null,
    val installationDate: String? = null,
    val removalDate: String? = null
) : Serializable
