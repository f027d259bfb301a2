/*
 * Runs a chain of billing requests one after another (a plan change, then each cancellation, then
 * each purchase) and stops at the first that fails. For each request, executeRequest sends it,
 * reads a numeric transaction id from the reply, then polls the order status until it is
 * confirmed, rejected or the attempts run out. Progress reaches the UI through stage together with
 * statusMessage. publishStatus assigns the message before posting the stage, so an observer
 * reacting to a stage reads the text set with it.
 */
package mv.com.dhiraagu.dhiraagu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mv.com.dhiraagu.api.models.billing.PurchaseResponse
import retrofit2.Call
import java.util.concurrent.TimeUnit

/**
 * ViewModel that owns the multi-step purchase/plan-change/cancellation workflow. Holds status
 * information for UI updates and executes network calls through the Retrofit service layer.
 */
class PurchaseViewModel : ViewModel() {
    /**
     * Stage codes as used here: 1 working, 2 error or still pending, 0 one request confirmed, 3
     * whole chain finished.
     */
    val stage = MutableLiveData(0)
    /**
     * Title and message that go with the current stage; changed only through publishStatus.
     */
    var statusMessage: Pair<String?, String?> = Pair("Please Wait", null)
        private set
    /**
     * Initial replies of requests whose order status was confirmed, in completion order; nothing
     * here clears it.
     */
    val completedResponses = arrayListOf<PurchaseResponse>()


    /**
     * Uses postValue because executeRequest calls this from the IO dispatcher, not the main
     * thread.
     */
    private fun publishStatus(status: Int, title: String?, message: String?) {
        statusMessage = Pair(title, message)
        stage.postValue(status)
    }

    /**
     * Blocks on execute() and Thread.sleep, so it must run off the main thread; returns true only
     * when polling reports success.
     */
    fun executeRequest(message: String, request: Call<PurchaseResponse>): Boolean {

        var response: PurchaseResponse?

        val txId: String?

        try {
            publishStatus(1, "Please wait", message)

            // For a non-successful HTTP reply Retrofit gives a null body, which then fails the
            // transaction id check below.
            response = request.execute().body()

            txId = response?.transactionId

            // Without a transaction id (or one that is not a number) there is nothing to poll, so the
            // request counts as failed.
            if (txId?.toIntOrNull() == null) {
                publishStatus(
                    2,
                    "Error",
                    "An error occurred. Please go back and try again"
                )
                return false
            }

        } catch (e: Exception) {
            publishStatus(
                2,
                "Error",
                "An error occurred. Please go back and try again"
            )
            return false
        }

        // Poll the order status up to 30 times, waiting 6 seconds between attempts
        for (i in 1..30) {
            try {
                publishStatus(
                    1,
                    "Please wait",
                    "We're processing your request and this may take up to 1 minute. Please do not re-attempt your purchase"
                )

                val x = txId?.let { ApiClient.getApi().getOrderStatus(it).execute() }

                // Unsuccessful HTTP replies and statuses that are neither success nor failure fall
                // through to the wait and try again.
                if (x?.isSuccessful == true) {
                    val pollResponse = x.body()

                    if (pollResponse?.wasSuccess() == true) {
                        publishStatus(0, null, null)

                        if (response != null) {
                            completedResponses.add(response)
                        }
                        return true
                    } else if (pollResponse?.wasFailed() == true) {
                        publishStatus(
                            2,
                            "Error",
                            pollResponse.statusDescription ?: "We were unable to verify your order status"
                        )

                        return false
                    }
                }
                TimeUnit.SECONDS.toMillis(6).also { Thread.sleep(it) }
            } catch (e: Exception) {
                TimeUnit.SECONDS.toMillis(6).also { Thread.sleep(it) }
            }
        }

        // Reached only after all 30 attempts were inconclusive; returning false also stops the
        // rest of the chain.
        publishStatus(
            2,
            "Plan Change",
            "Your plan change request is in progress, and will be processed in a few minutes. Please check back later for status update."
        )

        return false
    }

    fun executeRequests(
        migration: PurchaseResponse.PlanChangeRequest?,
        cancellations: ArrayList<PurchaseResponse.CancelBody>?,
        purchases: ArrayList<PurchaseResponse.PurchaseBodyMultiple>?
    ) {
        // Any false result ends the coroutine, leaving stage at 2 with the message executeRequest
        // published.
        viewModelScope.launch {
            if (migration != null) {
                val success = withContext(Dispatchers.IO) {
                    executeRequest(
                        "Updating Plan",
                        ApiClient.getApi().changePlan(migration.serviceNo, migration.planChangeBody)
                    )
                }
                if (!success) return@launch
            }

            if (cancellations != null) {
                for (bundle in cancellations) {
                    val success = withContext(Dispatchers.IO) {
                        executeRequest("Removing Addons", ApiClient.getApi().cancelBundle(bundle))
                    }
                    if (!success) return@launch
                }
            }

            if (purchases != null) {
                for (multiple in purchases) {
                    val success = withContext(Dispatchers.IO) {
                        executeRequest("Requesting Addons", ApiClient.getApi().purchaseBundles(multiple))
                    }
                    if (!success) return@launch
                }
            }

            // Reached only when every supplied request succeeded; null or empty lists are skipped,
            // so with all three null this posts 3 at once.
            publishStatus(3, "Success", "Finished")
        }
    }
}
