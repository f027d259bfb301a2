/*
 * Runs a billing request flow on one screen and shows its result. A caller fills the Builder (or
 * calls start) with an account, cancellations, an optional plan change and extra receipt rows,
 * which travel as serializable intent extras. onCreate reads them back, subscribes to the view
 * model's stage and asks PurchaseViewModel to execute the requests once. Each stage update swaps
 * between loader, error view and receipt and toggles whether back is allowed. A saved-state flag
 * records that the requests were started, so a recreated activity closes instead of submitting
 * them a second time.
 */
package mv.com.dhiraagu.dhiraagu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import mv.com.dhiraagu.api.models.billing.PurchaseResponse.CancelBody
import mv.com.dhiraagu.api.models.billing.PurchaseResponse.PlanChangeBody
import mv.com.dhiraagu.api.models.billing.PurchaseResponse.PlanChangeRequest
import mv.com.dhiraagu.api.models.billing.PurchaseResponse.PurchaseBodyMultiple
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import app.network.AppUtils.FieldEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class PurchaseProcessingGenericActivity : AppBaseActivity() {

    private var account: CustomerAccount? = null
    private var cancelBodies: ArrayList<CancelBody>? = null
    private var purchaseBodies: ArrayList<PurchaseBodyMultiple>? = null
    private var planChangeRequest: PlanChangeRequest? = null
    private var receipts: HashMap<String, String>? = null
    /**
     * True once executeRequests has been called; saved under "OP_RESUME" so it survives activity
     * recreation.
     */
    private var resumed = false

    /**
     * The viewModels delegate keeps the same PurchaseViewModel across configuration changes, so
     * stage and completed responses outlive a rotation.
     */
    private val viewModel by viewModels<PurchaseViewModel>()



    private fun observeProcessState() {
        // Stages (PurchaseViewModel): 1 waiting, 2 error, 3 completed with receipt, 0 a step done
        viewModel.stage.observe(this, Observer {
            when{
                it == 1 -> {
                    // The current loader is hidden first so the new status message replaces it
                    // rather than stacking on it.
                    hideLoader()
                    // Back stays blocked until an error or the finished flow.
                    backAllowed = false
                    showLoader(viewModel.statusMessage.first, viewModel.statusMessage.second)
                }
                it == 2 -> {
                    hideLoader()
                    backAllowed = true
                    showError(viewModel.statusMessage.first, viewModel.statusMessage.second, null, null)
                    setupRetryButton()
                }
                it == 3 -> {
                    hideLoader()
                    backAllowed = true
                    showReceipt()
                }
                else -> {
                    hideLoader()
                    backAllowed = false
                }
            }

        })
    }

    private fun readIntentArgs(savedInstanceState: Bundle?) {
        // as? gives null when an extra is missing or of another type; a null account makes
        // showReceipt fail at account!!.
        account = intent.extras?.getSerializable("ARG.ACCOUNT") as? CustomerAccount
        cancelBodies = intent.extras?.getSerializable("ARG.CANCEL") as? ArrayList<CancelBody>
        purchaseBodies =
            intent.extras?.getSerializable("ARG.BUY") as? ArrayList<PurchaseBodyMultiple>
        planChangeRequest =
            intent.extras?.getSerializable("ARG.MIGRATE") as? PlanChangeRequest
        receipts = intent.extras?.getSerializable("ARG.RECEIPTS") as? HashMap<String, String>
        // On a fresh launch savedInstanceState is null, so resumed starts false and the requests
        // run.
        resumed = savedInstanceState?.getBoolean("OP_RESUME", false) ?: false
        // The default title applies only when the "ARG.TITLE" extra is absent.
        val title = intent?.extras?.getString("ARG.TITLE", "Processing Your Plan")
        setTitle(title)
    }

    fun showReceipt() {
        // Locale.US keeps month abbreviations in English whatever the device language; the date
        // shown is the moment the receipt is built.
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US)
        val fields = arrayListOf(
            FieldEntry("Service No.", account!!.serviceNo),
            FieldEntry("Status", "Success"),
            FieldEntry("Transaction Date", sdf.format(Date()))
        )
        if (viewModel.completedResponses.size != 0) {
            // Ids of all completed responses go on one row, e.g. ids "A1" and "B2" give "A1, B2".
            val transId =
                viewModel.completedResponses.joinToString(", ") { it.transactionId }
            fields.add(FieldEntry("Transaction No.", transId))
        }
        // Caller rows follow the transaction row in HashMap iteration order, which need not match
        // the order they were added.
        receipts?.forEach { (t, u) ->
            fields.add(FieldEntry(t, u))
        }

        fields.add(FieldEntry("Message", "All order lines are complete"))
        showFieldEntries(fields)
    }

    fun startPurchase() {
        // Already started before the activity was recreated: close instead of submitting again
        if (resumed) {
            this.supportFinishAfterTransition()
            return
        }
        // The flag is set before the call so any state saved while the requests run already marks
        // them as started.
        resumed = true
        viewModel.executeRequests(planChangeRequest, cancelBodies, purchaseBodies)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentContainer(binding.frame)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        readIntentArgs(savedInstanceState)
        observeProcessState()
        startPurchase()
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        // Both overloads write the same flag, so it is kept whichever save callback the platform
        // uses.
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("OP_RESUME", resumed)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("OP_RESUME", resumed)
    }

    companion object {

        /**
         * Null lists or a null plan change are stored as null extras and read back as null by
         * readIntentArgs.
         */
        fun start(
            context: Context,
            title: String,
            account: CustomerAccount,
            cancels: ArrayList<CancelBody>?,
            buy: ArrayList<PurchaseBodyMultiple>?,
            migrate: PlanChangeRequest?,
            receipts: HashMap<String, String>?
        ) {
            val i = Intent(context, PurchaseProcessingGenericActivity::class.java)
            i.putExtra("ARG.ACCOUNT", account)
            i.putExtra("ARG.TITLE", title)
            i.putExtra("ARG.CANCEL", cancels)
            i.putExtra("ARG.BUY", buy)
            i.putExtra("ARG.MIGRATE", migrate)
            i.putExtra("ARG.RECEIPTS", receipts)
            context.startActivity(i)
        }

        class Builder {
            private var account: CustomerAccount? = null
            private var context: Context? = null
            private var title = "Processing Your Plan"
            /**
             * Keyed by service number so repeated cancels for one number merge into a single
             * CancelBody.
             */
            private val cancelBodies = HashMap<String, CancelBody>()
            private var planChangeRequest: PlanChangeRequest? = null
            private val purchaseBodies = HashMap<String, PurchaseBodyMultiple>()
            private val receipts: HashMap<String, String> = HashMap()

            fun with(context: Context, account: CustomerAccount): Builder {
                this.context = context
                this.account = account;
                return this
            }

            fun setTitle(title: String): Builder {
                this.title = title
                return this;
            }

            /**
             * Example: addCancel("7", "X"), addCancel("7", "Y"), addCancel("7", "X") leave one
             * CancelBody for "7" with names [X, Y]; the duplicate X is skipped.
             */
            fun addCancel(number: String, bundleSystemName: String): Builder {
                val key = number;
                val old = cancelBodies.getOrPut(key) {
                    CancelBody(number, arrayListOf())
                }
                if (!old.bundleSystemName.contains(bundleSystemName)) {
                    old.bundleSystemName.add(bundleSystemName)
                }
                return this
            }

            /**
             * Needs with() first, since it reads account!!.serviceNo; a later call replaces the
             * earlier plan change.
             */
            fun planChange(oldPlan: String, newPlan: String): Builder {
                val planChange = PlanChangeRequest()
                planChange.serviceNo = account!!.serviceNo
                planChange.planChangeBody = PlanChangeBody(oldPlan, newPlan)
                this.planChangeRequest = planChange;
                return this
            }

            /**
             * A repeated key overwrites the earlier value, so each label appears once on the
             * receipt.
             */
            fun addReceipt(key: String, value: String): Builder {
                receipts[key] = value
                return this;
            }

            fun build() {
                // Fails fast with IllegalStateException when with() was skipped, before any intent
                // is built.
                if (context == null || account == null) {
                    throw IllegalStateException("Builder has no context, please start with .with(ctx, account)")
                }
                return start(
                    context!!,
                    title,
                    account!!,
                    ArrayList(cancelBodies.values.toList()),
                    ArrayList(purchaseBodies.values.toList()),
                    planChangeRequest,
                    receipts
                );
            }

        }

    }

}
