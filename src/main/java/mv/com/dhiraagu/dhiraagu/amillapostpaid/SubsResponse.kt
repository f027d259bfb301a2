/*
 * Suspends until the subscriber account for an account's service number is fetched, and returns
 * the raw Retrofit response.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import app.network.ApiClient

import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount

import retrofit2.Response
import retrofit2.awaitResponse

suspend fun subsResponse(account: CustomerAccount): Response<AccountSubscription> {
    // awaitResponse suspends the coroutine rather than blocking the calling thread.
    return ApiClient.getApi().getSubscriberAccount(account.serviceNo).awaitResponse()
}
