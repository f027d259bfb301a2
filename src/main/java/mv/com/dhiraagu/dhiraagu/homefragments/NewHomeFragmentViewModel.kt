/*
 * Loads the home screen's data for one service and exposes it as LiveData. updateForService clears
 * the per-service fields, then starts four IO coroutines: account, realtime balance, bill overview
 * and parental-control device. Each coroutine posts only if its service is still the selected one,
 * and the account result then triggers updateBanners. Every tracked request brackets itself with
 * adjustLoadingCount, so loadingCount shows how many are in flight. subscribe and getSignedUrl
 * block the caller's thread, and subscribe needs an earlier updateForService to set the service.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response
import mv.com.dhiraagu.api.models.CarnivalData
import mv.com.dhiraagu.api.models.NEliteStateValue
import mv.com.dhiraagu.api.models.WhalesubRequest
import mv.com.dhiraagu.api.models.WhalesubResponse
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.BillInfoOverview
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents.BVModel

class NewHomeFragmentViewModel : ViewModel() {
    /**
     * Number of tracked requests in flight, posted by adjustLoadingCount; 0 means idle.
     */
    val loadingCount: MutableLiveData<Int> = MutableLiveData(0)

    val balance: MutableLiveData<RealtimeBalance?> = MutableLiveData(null)

    val subscription: MutableLiveData<AccountSubscription?> = MutableLiveData(null)

    val billInfo: MutableLiveData<BillInfoOverview?> = MutableLiveData(null)

    val elite: MutableLiveData<NEliteStateValue?> = MutableLiveData(null)

    /**
     * Banner list from updateBanners. It is posted as an empty list rather than null when there
     * are no banners.
     */
    val carnivals: MutableLiveData<ArrayList<CarnivalData>> = MutableLiveData(ArrayList())

    /**
     * HTTP status code of the last parental-control device lookup for the selected service. It
     * starts at 400 and goes back to 400 when that lookup throws.
     */
    val whalesubStatus: MutableLiveData<Int?> = MutableLiveData(400)

    /** Holds the Buddy Call plan requests of the home's loyalty card. */
    val bvModel = BVModel()

    /** The service of the last updateForService, the one subscribe acts on. */
    @Volatile
    private var selectedServiceNo: String? = null

    /**
     * Backing count for loadingCount, changed only inside the synchronized adjustLoadingCount.
     */
    private var pendingLoads = 0

    /**
     * Turns net protect (the parental-control device of the selected service) off when
     * currentStatus says it is on, else on, then reloads the service so whalesubStatus follows.
     * Blocking: call it off the main thread.
     */
    fun subscribe(currentStatus: Boolean): Response<WhalesubResponse> {
        // Throws NullPointerException if updateForService has never run, before any loading count
        // is taken.
        val serviceNo = selectedServiceNo!!
        adjustLoadingCount(true)
        try {
            return (if (currentStatus) {
                ApiClient.getApi().deleteParentalControlDevice(serviceNo)
            } else {
                ApiClient.getApi().createParentalControl(WhalesubRequest(serviceNo))
            }).execute()
        } finally {
            // Runs even when execute throws, so the count is released and the service reloads
            // before the exception reaches the caller.
            adjustLoadingCount(false)
            updateForService(serviceNo)
        }
    }

    /**
     * Posts a signed banner's request body to its endpoint and returns the link the answer holds
     * under "url". Blocking: call it off the main thread; a failed request throws.
     */
    fun getSignedUrl(endpoint: String, body: String?): String {
        // A null body is sent as an empty request body typed as JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), body ?: "")
        return ApiClient.getApi().getSignedUrl(endpoint, requestBody).execute().body()!!["url"]!!
    }

    /**
     * Fire-and-forget: unlike the service loads, it does not touch loadingCount. A missing
     * subscription sends empty strings for all three identifiers.
     */
    fun updateBanners(accountSubscription: AccountSubscription?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.getApi().submitCarnival(
                    "https://app-games.operator.example/api/banners",
                    accountSubscription?.accountNumber ?: "",
                    accountSubscription?.serviceInternalId ?: "",
                    accountSubscription?.number ?: ""
                ).execute()

                // A null body, null data, an empty list or any exception all end as an empty list,
                // so observers never keep stale banners.
                val banners = response.body()?.data
                if (!banners.isNullOrEmpty()) {
                    carnivals.postValue(banners)
                } else {
                    carnivals.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                carnivals.postValue(arrayListOf())
            }

        }
    }

    /**
     * Does not depend on the selected service; a failed call or a missing body posts null.
     */
    fun updateElite() {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val eliteResponse = ApiClient.getApi().getEliteStatus().execute()
                val eliteData = eliteResponse.body()
                elite.postValue(eliteData?.data?.value)
            } catch (e: Exception) {
                elite.postValue(null)
            }
        }


    }

    fun updateForService(serviceNo: String) {
        selectedServiceNo = serviceNo
        // Clearing first means observers see empty fields while the new service loads, instead of
        // the previous service's values.
        balance.postValue(null)
        subscription.postValue(null)
        billInfo.postValue(null)
        carnivals.postValue(arrayListOf())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The increment sits inside try, so the finally decrement always pairs with it,
                // including on the early return below.
                adjustLoadingCount(true)
                val response = ApiClient.getApi().getSubscriberAccount(serviceNo).execute()
                val responseData = response.body()
                // Drops results for a superseded service. After updateForService("A") and then
                // ("B"), A's late response returns here and leaves B's fields alone.
                if (serviceNo != selectedServiceNo) return@launch
                subscription.postValue(responseData)

                // Banners are requested only after the account arrives, since they need its
                // account and service identifiers.
                updateBanners(accountSubscription = responseData)

            } catch (e: Exception) {
                if (serviceNo == selectedServiceNo) subscription.postValue(null)
                e.printStackTrace()
            } finally {
                adjustLoadingCount(false)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {

                adjustLoadingCount(true)
                val realtimeBalanceResponse =
                    ApiClient.getApi().getRealtimeBalance(serviceNo).execute()
                val realtimeBalanceData = realtimeBalanceResponse.body()
                if (serviceNo != selectedServiceNo) return@launch
                // A body without a type counts as no balance.
                if (realtimeBalanceData?.type != null) {
                    balance.postValue(realtimeBalanceData)
                } else {
                    balance.postValue(null)
                }
            } catch (e: Exception) {
                if (serviceNo == selectedServiceNo) balance.postValue(null)
                e.printStackTrace()
            } finally {
                adjustLoadingCount(false)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                adjustLoadingCount(true)
                val billInfoResponse = ApiClient.getApi().getBillOverview(serviceNo).execute()
                val billInfoData = billInfoResponse.body()
                if (serviceNo != selectedServiceNo) return@launch
                billInfo.postValue(billInfoData)
            } catch (e: Exception) {
                // On failure, billInfo keeps the null posted at the start of this call.
                e.printStackTrace()
            } finally {
                adjustLoadingCount(false)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                adjustLoadingCount(true)
                val response = ApiClient.getApi().getParentalControlDevice(serviceNo).execute()
                if (serviceNo != selectedServiceNo) return@launch

                // Posts the status code whether or not the call succeeded, so a non-2xx answer
                // still reaches whalesubStatus.
                whalesubStatus.postValue(response.code())

            } catch (e: Exception) {
                if (serviceNo == selectedServiceNo) whalesubStatus.postValue(400)
                e.printStackTrace()

            } finally {
                adjustLoadingCount(false)
            }
        }
    }

    /**
     * Keeps the count in a synchronized field starting at 0. The result is floored at zero, so an
     * extra decrement cannot make it negative.
     */
    @Synchronized
    fun adjustLoadingCount(add: Boolean) {
        // Example: three increments then four decrements give 1, 2, 3, 2, 1, 0, 0.
        pendingLoads = (pendingLoads + (if (add) 1 else -1)).coerceAtLeast(0)

        // postValue lets IO threads update the LiveData. Posts made close together may reach
        // observers only as the last value.
        loadingCount.postValue(pendingLoads)

    }
}
