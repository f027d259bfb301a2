/*
 * Suspends until the add-on bundle list for an account's service number arrives, and returns the
 * raw Retrofit response.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import app.network.ApiClient

import mv.com.dhiraagu.api.models.billing.AddonOffer
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount

import retrofit2.Response
import retrofit2.awaitResponse

suspend fun subsBundlesResponse(account: CustomerAccount): Response<ArrayList<AddonOffer.AddonBundle>> {
    // HTTP error codes come back inside the Response rather than as exceptions.
    return ApiClient.getApi().getAllAddonBundles(account.serviceNo).awaitResponse()
}
