/*
 * Applies a plan or add-on change for one subscription, using the account, current bundles and
 * chosen add-ons passed in intent extras. Once the activity is started, an IO coroutine first
 * either cancels removed add-ons (Amilla subscriptions) or switches the plan (other
 * subscriptions), then buys added add-ons. Each request goes through pollPurchase, which blocks
 * until the order succeeds, fails or times out. Success shows a summary of fields, and any failure
 * shows a non-cancelable dialog that closes the activity.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.network.ApiClient
import app.network.AppUtils.FieldEntry
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.AddonOffer
import mv.com.dhiraagu.api.models.billing.PurchaseResponse
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.AppBaseActivity
import mv.com.dhiraagu.dhiraagu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.util.concurrent.TimeUnit

class AmillaPurchaseActivity : AppBaseActivity() {
    /**
     * Once set, a later pass through the purchase block throws at once and goes straight to the
     * error dialog.
     */
    private var errored = false
    /**
     * This flag and planRequested are set before polling, so each request is submitted at most
     * once per activity instance.
     */
    private var addonsRequested = false
    private var planRequested = false
    private lateinit var account: CustomerAccount
    private lateinit var subscriptions: AccountSubscription
    private lateinit var subsBundles: ArrayList<AddonOffer.AddonBundle>
    private lateinit var selected_addons: ArrayList<AmillaBundle>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentContainer(binding.frame)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing or wrong-typed extra makes these casts throw, so onCreate fails.
        account = intent.extras?.getSerializable("ACCOUNT") as CustomerAccount
        subscriptions = intent.extras?.getSerializable("SUBSCRIPTIONS") as AccountSubscription
        subsBundles = intent.extras?.getSerializable("SUBSCRIPTIONS_BUNDLES") as ArrayList<AddonOffer.AddonBundle>
        selected_addons = intent.extras?.getSerializable("ADDONS") as ArrayList<AmillaBundle>

        // Only postpaid or hybrid subscriptions can go on.
        if(!subscriptions.isPostPaid && !subscriptions.isHybrid){
            Toast.makeText(applicationContext, "Not applicable for non postpaid/hybrid", Toast.LENGTH_LONG).show()
            supportFinishAfterTransition()
        }

        title = "Updating Plan for ${subscriptions.number}"

        // Requests use blocking execute() calls, so the work runs on the IO dispatcher and UI
        // updates are posted back with runOnUiThread.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                // Read once per run: the first list is sent for cancellation and the second for
                // purchase.
                val changes = bundleChanges

                val progressMessage: String
                val request: Call<PurchaseResponse>?
                if (subscriptions.isAmilla) {
                    if (changes.first.isNotEmpty()) {
                        progressMessage = getString(R.string.msg_removing_addons)
                        request = ApiClient.getApi().cancelBundle(
                            PurchaseResponse.CancelBody(
                                subscriptions.number, ArrayList(changes.first.map {
                                    it.bundleSystemName
                                })
                            )
                        )
                    } else {
                        progressMessage = ""
                        request = null
                    }
                } else {
                    progressMessage = getString(R.string.msg_changing_plan)
                    request = ApiClient.getApi().changePlan(
                        subscriptions.number, PurchaseResponse.PlanChangeBody(
                            subscriptions.primaryOffer, "AmillaPostpaid"
                        )
                    )
                }

                // Replaced just before a failing step throws, so the dialog explains which step
                // failed.
                var message = "An error occurred while processing your request. Please try again."
                try {
                    // Back navigation stays blocked while requests run and is allowed again on
                    // both the success and error paths.
                    backAllowed = false
                    if (errored) {
                        throw Exception("Already Errored Out")
                    }
                    if (!planRequested) {
                        planRequested = true
                        if (request != null && !pollPurchase(progressMessage, request)) {
                            message = "We are sorry your request to change to Amilla Package was not successful please go back and customize your Amilla plan."
                            throw Exception("failed on poll")
                        }
                    }
                    // Reached only after the first step succeeded or was skipped, because a failed
                    // poll throws first.
                    if (changes.second.isNotEmpty()) {
                        val addonRequest = ApiClient.getApi().purchaseBundles(
                            PurchaseResponse.PurchaseBodyMultiple(
                                subscriptions.number, "AmillaPostpaid", ArrayList(changes.second.map {
                                    it.bundleSystemName
                                })
                            )
                        )
                        if (!addonsRequested) {
                            addonsRequested = true
                            if (!pollPurchase(getString(R.string.msg_adding_addons), addonRequest!!)) {
                                message = "Your request is being processed, you will receive a response momentarily"
                                throw Exception("failed on poll")
                            }
                        }
                    }

                    if (!errored) {
                        AmillaDataManager.isReady = false
                        backAllowed = true
                        val fields = arrayListOf<FieldEntry>()
                        fields.add(FieldEntry("Service No.", subscriptions.number))
                        fields.add(FieldEntry("Status", "Success"))
                        // Lists the commercial names of the whole chosen set, one per line, not
                        // only the newly added ones.
                        fields.add(FieldEntry(
                            "Addons", selected_addons.map {
                                it.bundleCommercialName
                            }.joinToString("\n")
                        ))
                        runOnUiThread { showFieldEntries(fields) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errored = true
                    backAllowed = true

                    // The dialog cannot be dismissed without pressing OK, and OK closes the
                    // activity.
                    runOnUiThread {
                        hideLoader()
                        MaterialAlertDialogBuilder(this@AmillaPurchaseActivity).setTitle("Amilla Postpaid")
                            .setMessage(message).setCancelable(false)
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                                supportFinishAfterTransition()
                            }.show()
                    }
                }
            }
        }

    }

    /**
     * Recomputed through AmillaDataManager.splitAddons on every access.
     */
    val bundleChanges: Pair<ArrayList<AmillaBundle>, ArrayList<AmillaBundle>>
        get() = AmillaDataManager.splitAddons(
            subsBundles, selected_addons
        )

    // Submits the request, then polls the order status up to 30 times, 6 seconds apart.
    fun pollPurchase(
        message: String, request: Call<PurchaseResponse>, response: PurchaseResponse? = null
    ): Boolean {
        // The caller runs on a background thread, so replacing the loader is posted to the UI
        // thread.
        runOnUiThread {
            hideLoader()
            showLoader("Please Wait", message)
        }

        // Blocks the calling thread, and the body is null when the HTTP call is not successful.
        val response1 = request.execute().body()
        val id = response1?.transactionId
        // The transaction id must parse as an integer; e.g. "1234" goes on to polling, while null
        // or "abc" shows a toast and returns false without polling.
        if (id == null || id.toIntOrNull() == null) {
            runOnUiThread {
                Toast.makeText(
                    applicationContext, "An error occurred. Please try again", Toast.LENGTH_LONG
                ).show()
            }
            return false
        }

        // Success or failure states return at once; any other state, an unsuccessful HTTP response
        // or a null body waits and tries again. At worst this takes 30 × 6 = 180 seconds.
        for (i in 1..30)
            try {
                val d = ApiClient.getApi().getOrderStatus(id).execute()
                if (d.isSuccessful) {
                    val pollResponse = d.body()
                    if (pollResponse != null && pollResponse.wasSuccess()) {
                        return true
                    } else if (pollResponse != null && pollResponse.wasFailed()) {
                        return false
                    }
                }
                Thread.sleep(TimeUnit.SECONDS.toMillis(6))
            } catch (e: Exception) {
                Thread.sleep(TimeUnit.SECONDS.toMillis(6))
            }

        // A timeout returns false, the same as an explicit failure, so callers cannot tell the two
        // apart.
        return false
    }
}
