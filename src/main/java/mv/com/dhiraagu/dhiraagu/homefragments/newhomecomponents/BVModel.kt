package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Collections
import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.billing.AccountServiceBillHolder
import mv.com.dhiraagu.api.models.billing.BillInfo
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Holds bill holders keyed by CIS account number. loadingState is 1 while fetching, 0 after
 * success and 2 after failure.
 */
class BVModel: ViewModel() {

    private val loadingState = MutableLiveData<Int>(0)
    private val billsByAccount = MutableLiveData<HashMap<String, AccountServiceBillHolder>?>(null)

    fun getLoadingState(): MutableLiveData<Int> {
        return loadingState
    }

    fun getBillsByAccount(): MutableLiveData<HashMap<String, AccountServiceBillHolder>?> {
        return billsByAccount
    }

    /** Adds buddyNo to the service's Buddy Call plan as an add-subscriber order. Blocking. */
    fun activateBuddy(serviceNo: String, accountNo: String, buddyNo: String): Response<ResponseBody> =
        ApiClient.getApi().activateBuddy(serviceNo, accountNo, buddyNo).execute()

    /** Adds buddyNo to the service's Buddy Call plan directly. Blocking. */
    fun activateBuddyDirectApi(serviceNo: String, accountNo: String, buddyNo: String): Response<ResponseBody> =
        ApiClient.getApi().activateBuddyDirectApi(serviceNo, accountNo, buddyNo).execute()

    fun fetchData(){
        viewModelScope.launch(Dispatchers.IO) {
            try
            {
                // Groups services by cisAccountNo, so each account gets one holder listing its
                // service numbers. With no services the map stays empty, and an empty map is still
                // posted with state 0.
                var data = HashMap<String, AccountServiceBillHolder>()
                AuthManager.services?.forEach { service ->
                    run {
                        var accDetail = data[service.cisAccountNo]
                        if(accDetail == null)
                        {
                            accDetail = AccountServiceBillHolder(service.cisAccountNo)
                            data[service.cisAccountNo] = accDetail
                        }
                        accDetail.serviceNos.add(service.serviceNo)
                    }
                }

                // Loading state while the bills are fetched
                loadingState.postValue(1)
                // Accounts a bill request failed for, and accounts whose bill was read.
                val failed = Collections.synchronizedSet(HashSet<String?>())
                val loaded = Collections.synchronizedSet(HashSet<String?>())
                // Fetch the bill of each distinct service number in parallel
                AuthManager.services?.distinctBy { it.serviceNo }?.map {
                    // Each request catches its own failure and yields null, so one failing service
                    // does not cancel the others; a failure is reported unless another service of its
                    // account read the bill.
                    async {
                        var pRet: BillInfo? = null
                        try {
                            val bro = ApiClient.getApi().getBillOverview(it.serviceNo).execute()
                            val b = bro.body()
                            if (b != null) {
                                // The bill info is looked up by the account number from the
                                // overview, not by the service number.
                                pRet = ApiClient.getApi().getLiberateBillInfo(b.accountNumber)
                                        .execute()
                                        .body()
                                loaded.add(it.cisAccountNo)
                            }
                        } catch (e: Exception) {
                            failed.add(it.cisAccountNo)
                        }
                        pRet
                    }
                }?.awaitAll()    ?.filterNotNull()?.also {r ->
                    r.filter { it.totalOutstanding > 0 }.forEach {
                            // Only bills with a positive outstanding amount are attached. A bill
                            // whose account number is not a key in data is dropped.
                            data.get(it.accountNumber)?.let { aso ->
                                aso.bills = it
                            }
                        }
                }

                if (!loaded.containsAll(failed)) throw IllegalStateException("Bill request did not complete")
                loadingState.postValue(0)
                billsByAccount.postValue(data)
            }
            catch (ex: Exception){
                loadingState.postValue(2)
                billsByAccount.postValue(null)
            }
        }
    }
}
