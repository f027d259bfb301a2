/*
 * Immutable account record whose fields are all nullable and default to null, so callers can build
 * it from any subset of values. Java serialization succeeds only if nested Address,
 * AccountOwnerInfo, ExtraServiceInfomation and ServiceDetail values are Serializable too.
 */
package mv.com.dhiraagu.api.models

import java.io.Serializable

/**
 * Expiry and promise values stay plain strings; no parsing happens here.
 */
data class CustomerQueryResult(
    val accountNumber: String? = null,
    val legacyAccountNumber: String? = null,
    val accountStatus: String? = null,
    val systemAccountStatus: Long? = null,
    val statusDescription: String? = null,
    val outstandingBalance: Double? = null,
    val promiseToPay: String? = null,
    val creditScore: Long? = null,
    val writtenOffStatus: Boolean? = null,
    val writtenOffAmount: Double? = null,
    val paymentPlanCurrentDebt: Double? = null,
    val unbilledCharges: Double? = null,
    val customerType: String? = null,
    val customerTypeDescription: String? = null,
    val eliteCustomer: Boolean? = null,
    val eliteTypeDescription: String? = null,
    val eliteExpiry: String? = null,
    val loyaltyClass: List<String>? = null,
    val address: Address? = null,
    val accountOwnerInfo: AccountOwnerInfo? = null,
    val extraServiceInfomation: ExtraServiceInfomation? = null,
    val serviceDetails: List<ServiceDetail>? = null
) : Serializable
