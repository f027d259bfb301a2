/*
 * Lets a user change a subscription's plan: it reads the account, subscription and balance from
 * the launching intent, then fetches candidate plans from the Firestore "plan_change" collection.
 * Candidates are filtered against the subscription and listed with the costliest first; tapping
 * one opens a confirmation dialog that hands off to the purchase flow. For Amilla subscriptions, a
 * summary block drives whether plan change is allowed. A header action leads other mobile hybrid
 * or postpaid subscriptions to AmillaActivity instead. The account, subscription and balance
 * fields must be set in onCreate before any other method here runs.
 */
package mv.com.dhiraagu.dhiraagu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.view.ContextThemeWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.amillapostpaid.AmillaActivity
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import ui.binding.SummaryBinding

class ManagePlanActivity: BaseLoaderActivity() {
    private lateinit var binding: SummaryBinding

    /**
     * Filled by Firestore's toObjects, so each property needs a default and a setter; unset fields
     * stay null, and rental stays 0.0.
     */
    @Keep
    class PlanEligibleBundle {
        var systemName : String? = null
        var commercialName : String? = null
        var serviceType: String? = null
        var planPayType: String? = null
        var planType: String? = null
        var rental: Double = 0.toDouble()
    }

    /**
     * Only read for Amilla subscriptions; it starts false and is set by the summary view's
     * callback, so plan change stays blocked until that callback reports true.
     */
    private var changePlanEnabled = false
    private lateinit var realtimeBalance: RealtimeBalance
    private lateinit var account: CustomerAccount
    private lateinit var accountSubscription: AccountSubscription
    /**
     * Holds the raw Firestore result; it is cleared before each fetch and filtered again on every
     * render.
     */
    private val eligibleBundles = ArrayList<PlanEligibleBundle>()

    /**
     * The header is visible only for a mobile subscription that is hybrid or postpaid and not
     * already Amilla; every other case falls through and hides it.
     */
    private fun updateAmillaButton() {
        if (accountSubscription.isMobile && (accountSubscription.isHybrid || accountSubscription.isPostPaid)) {
            if (!accountSubscription.isAmilla) {
                binding.header.root.visibility = View.VISIBLE
                binding.header.actionButton.setOnClickListener {
                    openAmillaActivity()
                }
                return
            }
        }

        binding.header.root.visibility = View.GONE
    }

    /**
     * Both outcomes render and hide the loader. After a failure the list stays empty, because it
     * was cleared before the fetch, so the plan container ends up hidden.
     */
    private fun loadUpgrades() {
        showDefaultLoader()
        eligibleBundles.clear()
        FirebaseFirestore.getInstance().collection("plan_change")
            .get()
            .addOnSuccessListener {
                eligibleBundles.addAll(it.toObjects(PlanEligibleBundle::class.java))
                filterAndRenderBundles()
                hideLoader()
            }
            .addOnFailureListener {
                FirebaseCrashlytics.getInstance().recordException(it)
                filterAndRenderBundles()
                hideLoader()
            }
    }
    /**
     * The three objects go on under the same extra keys that onCreate reads, and this screen
     * closes once the new one starts.
     */
    private fun openAmillaActivity() {
        val i = Intent(this, AmillaActivity::class.java)
        i.putExtra("ACCOUNT", account)
        i.putExtra("REALTIME_BALANCE", realtimeBalance)
        i.putExtra("ACCOUNT_SUBS", accountSubscription)
        startActivity(i)
        supportFinishAfterTransition()
    }

    /**
     * A bundle is kept only if its pay type matches the subscription's, ignoring case, and its
     * system name differs from the current primary offer.
     */
    private fun filterAndRenderBundles() {
        val filtered: List<PlanEligibleBundle> = eligibleBundles
            .filter {
                val samePayType = it.planPayType != null && it.planPayType.equals(accountSubscription.serviceAttributes.planPayType, ignoreCase = true)
                val isCurrentPlan = it.systemName!!.equals(realtimeBalance.primaryOffer, ignoreCase = true)
                samePayType && !isCurrentPlan
            }
            .sortedByDescending { it.rental }

        // Example: five matches with rentals 300, 250, 200, 150 and 100. The first three show at
        // once, the frame becomes visible, and tapping it adds 150 and 100, then hides itself.
        val firstBatch = filtered.take(3)
        val secondBatch = filtered.drop(firstBatch.size)

        binding.frame.visibility = if (secondBatch.isNotEmpty()) View.VISIBLE else View.GONE
        binding.frame.setOnClickListener {
            addBundleViews(secondBatch)
            binding.frame.visibility = View.GONE
        }

        if (firstBatch.isEmpty() && secondBatch.isEmpty()) {
            binding.planItemContainer.visibility = View.GONE
        } else {
            binding.planItemContainer.visibility = View.VISIBLE
            // The clear runs in a posted runnable, and addBundleViews posts its own adds from
            // inside it, so new rows always land after the old ones are removed.
            binding.planItemContainer.post {
                binding.planItemContainer.removeAllViews()
                addBundleViews(firstBatch)
            }
        }
    }

    /**
     * The result is truncated, not rounded: 5 dp at density 2.75 gives 13.75, which becomes 13 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Amilla subscriptions depend on the flag from the summary callback and carry the invalid_msg
     * text for the dialog. Every other subscription is always allowed, with no message.
     */
    private fun getChangeEligibility(): Pair<Boolean, String?> {
        if (accountSubscription.isAmilla) {
            return Pair(changePlanEnabled, getString(R.string.invalid_msg))
        }
        return Pair(true, null)
    }

    /**
     * Each row is inflated without being attached, and its add is posted to the container; the
     * logo load waits for a second post, after the row is attached.
     */
    private fun addBundleViews(list: List<PlanEligibleBundle>) {
        list.forEach { bundle ->
            val v = layoutInflater.inflate(R.layout.list_item_plamge, binding.planItemContainer, false)
            val logo = v.findViewById<ImageView>(R.id.logo)!!
            val logoUrl = "https://cdn.app.example/plans/${bundle.systemName}.jpg"
            v.setOnClickListener {
                confirmPlanChange(bundle)
            }

            binding.planItemContainer.post {
                binding.planItemContainer.addView(v)
                v.post {
                    // Disk caching is turned off, so the logo is fetched again whenever a row is
                    // built.
                    Glide.with(this).load(logoUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transform(CenterCrop(), RoundedCorners(dpToPx(5))).into(logo)
                }
            }
        }
    }

    private fun confirmPlanChange(bundle: PlanEligibleBundle) {
        // If blocked, a dialog shows the reason and no confirmation follows.
        val (eligible, reasonKey) = getChangeEligibility()

        if (!eligible) {
            MaterialAlertDialogBuilder(ContextThemeWrapper(this, theme))
                .setTitle(R.string.change_plan_amilla)
                .setMessage(reasonKey)
                .setPositiveButton(R.string.label_okay) { dialog, _ -> dialog.dismiss() }
                .show()
            return
        }
        // Remote-config text wins when present as a String; a missing or non-String value falls
        // back to the bundled resources.
        val remoteUpdates = PreferenceUtils.getHashedPref("remote_updates")
        var confirmTitle = remoteUpdates["plan_change_confirm_title"] as? String
        var confirmDesc = remoteUpdates["plan_change_confirm_desc"] as? String

        if (confirmTitle == null) confirmTitle = getString(R.string.confirm_plan_change_title)
        if (confirmDesc == null) confirmDesc = getString(R.string.confirm_plan_change_desc)
        // The placeholders are replaced with literal text. The two-character sequence backslash-n
        // is turned into a line break, since stored text may hold it escaped.
        val formattedDesc = confirmDesc
            .replace("{{currentSystemPlan}}", accountSubscription.primaryOffer)
            .replace("{{currentCommercialPlan}}", accountSubscription.primaryOfferDescription)
            .replace("{{newSystemPlan}}", "${bundle.systemName}")
            .replace("{{newCommercialPlan}}", "${bundle.commercialName}")
            .replace("{{serviceNo}}", account.serviceNo)
            .replace("\\n", "\n") // Convert literal \n into actual newlines
        MaterialAlertDialogBuilder(ContextThemeWrapper(this, theme))
            .setTitle(confirmTitle)
            .setMessage(formattedDesc)
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // The switch runs from the current primary offer to the chosen bundle's system
                // name, and the receipts show the old and new commercial names. This screen closes
                // afterwards.
                PurchaseProcessingGenericActivity.Companion.Builder()
                .with(this, account)
                .setTitle("Manage Plan for ${account.serviceNo}")
                .planChange(realtimeBalance.primaryOffer, bundle.systemName!!)
                .addReceipt("Old Plan", accountSubscription.primaryOfferDescription)
                .addReceipt("New Plan", bundle.commercialName?:"")
                .build()
                supportFinishAfterTransition()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Amilla-only: the summary callback decides both whether the action button shows and whether
     * plan change is allowed (changePlanEnabled).
     */
    private fun updateAmillaSummary() {
        if (accountSubscription.isAmilla) {
            binding.titleText.text = realtimeBalance.productName
            binding.container.visibility = View.VISIBLE
            binding.summaryView.initSummaries(account.serviceNo) {
                try {
                    binding.actionButton.visibility = if (it) View.VISIBLE else View.GONE
                    changePlanEnabled = it
                } catch (e: Exception) {}
            }
            binding.actionButton.setOnClickListener {
                openAmillaActivity()
            }
        } else {
            binding.container.visibility = View.GONE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These extras must be read before the update methods below run, because each of them
        // reads these fields.
        account = intent.extras?.getSerializable("ACCOUNT") as CustomerAccount
        accountSubscription = intent.extras?.getSerializable("ACCOUNT_SUBS") as AccountSubscription
        realtimeBalance = intent.extras?.getSerializable("REALTIME_BALANCE") as RealtimeBalance

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Manage Plan for ${account.serviceNo}"

        // Bind UI blocks
        bindViews(
            binding.planHeader.content,
            binding.planHeader.titleText,
            binding.planHeader.subtitleText,
            binding.planHeader.icon,
            binding.planHeader.animation,
            binding.scrollView,
            binding.planHeader.actionButton
        )

        // The loader is hidden first; loadUpgrades shows it again until Firestore answers.
        hideLoader()
        updateAmillaSummary()
        updateAmillaButton()
        loadUpgrades()
        // MoE Event
        val props = Properties()
        props.addAttribute("PageName", "ManagePlan")
        MoEAnalyticsHelper.trackEvent(this, "PAGE_VISIT", props)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_SERVICE_NO = "arg.serviceno"
    }


    override fun onStop() {
        super.onStop()
        // Clears any subscriptions held in the base class's disposables when the screen leaves the
        // foreground.
        getDisposables().dispose()
    }
}
