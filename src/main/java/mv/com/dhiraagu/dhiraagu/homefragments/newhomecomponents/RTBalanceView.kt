/*
 * Shows a realtime balance as three selectable tabs for data, voice and SMS. Each tab has a
 * percentage bar, and below the tabs is a list of per-bundle cards for the selected tab.
 * setBalance is the entry point: it hides the view for a null balance or an unsupported service
 * type, sets the tab percentages, fills one card column per unit type through populateBalanceRows,
 * and then reselects the data tab. selectTab switches which column is visible and, after layout,
 * shows a load-more control when that column is taller than the height-capped container;
 * expandContainer lifts the cap. The balance field is shared by the card click handlers and
 * populateBalanceRows, so it is set before any rows are built.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.gson.internal.LinkedTreeMap
import app.network.AppUtils
import app.network.DataUnits
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.AddonPurchaseActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import ui.binding.HomeTabsBinding
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class RTBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), LifecycleOwner {
    /**
     * Registry returned by getLifecycle so the view can serve as a LifecycleOwner.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    /**
     * Last non-null balance passed to setBalance; card click handlers read it, and
     * populateBalanceRows reads it with a non-null assertion.
     */
    private var balance: RealtimeBalance? = null
    /**
     * Callback set through setBalanceClickListener and invoked with a card's BalanceInfo when that
     * card's recurring icon is tapped.
     */
    private var listener: ((RealtimeBalance.BalanceInfo) -> Unit)? = null
    /**
     * Inflated and attached to this FrameLayout during construction, before the init block, so the
     * tabs and containers already exist when init wires them.
     */
    private val binding = HomeTabsBinding.inflate(LayoutInflater.from(context), this, true)

    // Formats the remaining amount against the allowance
    private fun formatUsage(
        label: String, amount: Double,
        allowanceLabel: String, allowanceAmount: Double,
    ): String {
        // Equal amounts in the same unit mean nothing has been used, so only the allowance is
        // printed, for example "1.00 GB".
        val usageText = if (amount == allowanceAmount && label.equals(allowanceLabel, true)) {
            // Nothing used yet - just show the allowance
            String.format(Locale.US, "%.2f %s", allowanceAmount, allowanceLabel)
        } else {
            // Show remaining / allowance, with decimals only for MB and GB
            val pattern = if (!label.equals("mb", true) && !label.equals("gb", true)) {
                "%.0f %s / %.0f %s"
            } else {
                "%.2f %s / %.2f %s"
            }
            // The decimal pattern depends only on the remaining amount's unit, and that unit is
            // left blank when it matches the allowance unit. 512 MB against 1 GB gives "512.00 MB
            // / 1.00 GB", while 30 against 100 in the same non-MB/GB unit gives "30  / 100
            // <unit>".
            String.format(
                Locale.US, pattern, amount,
                if (label.equals(allowanceLabel, true)) "" else label,
                allowanceAmount, allowanceLabel
            )
        }
        return usageText
    }


    /**
     * Converts dp to pixels using the screen density, truncating the result: 240 dp at density
     * 2.625 gives 630.
     */
    fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Wires each tab to its column index (0 data, 1 voice, 2 SMS) and starts on the data tab
     * before any balance has been set.
     */
    init {
        binding.tabData.setOnClickListener {
            selectTab(0, binding.tabData)
        }
        binding.tabVoice.setOnClickListener {
            selectTab(1, binding.tabVoice)
        }
        binding.tabSMS.setOnClickListener {
            selectTab(2, binding.tabSMS)
        }

        binding.containerLoadMore.setOnClickListener {
            expandContainer()
        }
        selectTab(0, binding.tabData)
    }


    /**
     * Looks the id up among the values of the stored postpaid_recurring_bundles map. Only values
     * parsed as Gson LinkedTreeMap objects are examined, and the first whose "id" entry equals the
     * given id returns true.
     */
    private fun isRecurringBundle(id: String): Boolean {
        // Access the map<String, Any> from PreferenceUtils
        val hashedPref =
            PreferenceUtils.getHashedPref("postpaid_recurring_bundles")
        // Iterate over the values and check if the ID matches
        hashedPref.entries.forEach { entry ->
            if (entry.value is LinkedTreeMap<*, *>) {
                val bundle = entry.value as LinkedTreeMap<String, Any?>
                if (bundle["id"] as String? == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Chooses the bar drawable by unit type: seconds, bytes and counts each get their own
     * drawable, and any other type gets the default.
     */
    private fun applyProgressDrawable(progressBar: ProgressBar, unitType: Int) {
        when (unitType) {
            RealtimeBalance.UNITTYPE_SECONDS -> progressBar.progressDrawable = VectorDrawableCompat.create(
                resources, R.drawable.secondary_progress, null
            )
            RealtimeBalance.UNITTYPE_BYTES -> progressBar.progressDrawable = VectorDrawableCompat.create(
                resources, R.drawable.primary_progress, null
            )
            RealtimeBalance.UNITTYPE_COUNT -> progressBar.progressDrawable = VectorDrawableCompat.create(
                resources, R.drawable.tertiary_progress, null
            )
            else -> progressBar.progressDrawable = VectorDrawableCompat.create(
                resources, R.drawable.default_progress, null
            ) // Fallback default drawable
        }
    }


    fun setBalanceClickListener(callback: (RealtimeBalance.BalanceInfo) -> Unit) {
        this.listener = callback
    }

    /**
     * Acts as a toggle: a visible icon is hidden, and a hidden icon is shown only when the bundle
     * id is non-blank and isRecurringBundle finds it; otherwise it stays hidden.
     */
    private fun toggleRecurringIcon(recurringIcon: ImageView, balanceInfo: RealtimeBalance.BalanceInfo) {
        if (recurringIcon.visibility == VISIBLE) {
            recurringIcon.visibility = GONE
            return
        }
        if (balanceInfo.id?.isBlank() == false && isRecurringBundle(balanceInfo.id)) {
            recurringIcon.visibility = VISIBLE
        }
    }

    /**
     * Replaces the capped height with WRAP_CONTENT and an unlimited max height, relayouts, and
     * hides the load-more control.
     */
    private fun expandContainer() {
        binding.progressContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.progressContainer.maxHeight = Integer.MAX_VALUE
        binding.progressContainer.requestLayout()
        binding.containerLoadMore.visibility = GONE

    }


    fun setBalance(myBalance: RealtimeBalance?, account: CustomerAccount) {
        // A null balance hides the whole view and leaves the stored balance and the existing cards
        // as they were.
        if (myBalance == null){
            visibility = GONE
            return
        }
        // Stored before the service-type check and before populateBalanceRows, whose balance!!
        // reads depend on it.
        balance = myBalance
        // Re-caps the card area at 240 dp on every update; selectTab compares the visible column
        // against this capped height to decide whether to show load-more.
        binding.progressContainer.maxHeight = dpToPx(240)
        binding.tabVoice.visibility = VISIBLE
        binding.tabData.visibility = VISIBLE
        binding.tabSMS.visibility = VISIBLE


        // Mobile is checked first, so a description containing both words shows all three tabs.
        // Broadband alone shows only the data tab. Any other type hides the view and skips the
        // button and the cards.
        if (account.serviceTypeDescription.contains("mobile", true)) {

            visibility = VISIBLE
            Log.d("BALANCE_VIEW", "VISIBLE, ALL")
            binding.tabData.visibility = VISIBLE
            binding.tabVoice.visibility = VISIBLE
            binding.tabSMS.visibility = VISIBLE
        } else if (account.serviceTypeDescription.contains("broadband", true)) {
            visibility = VISIBLE
            Log.d("BALANCE_VIEW", "VISIBLE, DATA")
            binding.tabData.visibility = VISIBLE
            binding.tabVoice.visibility = GONE
            binding.tabSMS.visibility = GONE

        }else{
            Log.d("BALANCE_VIEW", "HIDDEN")
            visibility = GONE
            return
        }

        // Opens the add-on purchase screen with this account and balance as extras and type -1;
        // the lambda captures the non-null myBalance of this call.
        binding.button.setOnClickListener {
            val i = Intent(
                context,
                AddonPurchaseActivity::class.java
            )
            i.putExtra(
                AddonPurchaseActivity.EXTRA_SERVICE_NO,
                account
            )
            i.putExtra(AddonPurchaseActivity.EXTRA_BALANCE, myBalance)
            i.putExtra(
                AddonPurchaseActivity.EXTRA_TYPE,
                -1
            )
            context.startActivity(i)
        }


        val smsBalance = myBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_COUNT)
        val secondPrimaryBalance = myBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_SECONDS)
        val primaryBalance = myBalance.getBalanceforUnittype(RealtimeBalance.UNITTYPE_BYTES)

        // SMS tab progress (unit type 4)
        val secondProgress = if (myBalance.unittypeIsUnlimited(RealtimeBalance.UNITTYPE_COUNT)) {
            100
        } else {
            // Percentage of the allowance still available, truncated: 50 left of 200 gives 25. An
            // unlimited count type shows a full bar instead.
            val percentage = (smsBalance.available / smsBalance.allowance).toFloat() * 100
            percentage.toInt()
        }
        binding.tabSMS.setProgress(secondProgress)

        // Voice tab progress (unit type 2)
        val thirdProgress = if (myBalance.unittypeIsUnlimited(RealtimeBalance.UNITTYPE_SECONDS)) {
            100
        } else {
            // Same rule for voice: 90 seconds left of 300 gives 30.
            val percentage = (secondPrimaryBalance.available / secondPrimaryBalance.allowance).toFloat() * 100
            percentage.toInt()
        }
        binding.tabVoice.setProgress(thirdProgress)

        // Data tab progress and usage (unit type 3)
        var available = primaryBalance.available
        // Written as a negated comparison so that NaN, as well as a negative remainder, is clamped
        // to 0.0.
        if (!(available >= 0.0))
            available = 0.0

        // For unlimited broadband the usage figure is the amount used; otherwise it is the clamped
        // amount remaining.
        val primaryUsage = AppUtils.buildUsage(
            if (myBalance.isBBUnlimited) primaryBalance.used else available,
            RealtimeBalance.UNITTYPE_BYTES
        )

        // Unlimited broadband fills the bar; otherwise the bar shows the remaining share, for
        // example 1.5 of 6 gives 25.
        val primaryProgress = if (myBalance.isBBUnlimited) {
            100f
        } else {
            val percentage = (available / primaryBalance.allowance).toFloat() * 100
            percentage
        }

        // Format with 1 decimal place and proper unit
        val formattedUsage = String.format(
            Locale.US,
            "%.1f %s", primaryUsage.amount, primaryUsage.unit
        )

        binding.tabData.setProgress(primaryProgress.toInt())

        // Populate balance information sections
        // Data balances (unit type 3)
        val dataBalances = myBalance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_BYTES)
        // Each column is cleared and refilled, but its cards are attached later through posted
        // calls rather than immediately.
        populateBalanceRows(dataBalances, R.string.calls, 8, binding.containerData)

        // Voice balances (unit type 2)
        val voiceBalances = myBalance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_SECONDS)
        populateBalanceRows(voiceBalances, R.string.data, 3, binding.containerVoice)

        // SMS balances (unit type 4)
        val smsBalances = myBalance.getBalanceInfoForUnittype(RealtimeBalance.UNITTYPE_COUNT)
        populateBalanceRows(smsBalances, R.string.sms, 2, binding.containerSMS)

        // Queued after the posted row insertions, so when the queued calls run in order, selectTab
        // sees the filled columns. That matters for both the title and load-more decisions.
        binding.progressContainer.post {
            // Ensure the layout is properly measured and updated
            binding.progressContainer.requestLayout()
            selectTab(0, binding.tabData)
        }

    }

    /**
     * Builds one card per BalanceInfo into the given column, setting its name, bar, usage text and
     * expiry text, and adds each card through a post. An empty list leaves the column cleared.
     */
    private fun populateBalanceRows(balanceInfoList: ArrayList<RealtimeBalance.BalanceInfo>, displayName: Int, unitType: Int, column: LinearLayout) {
        column.removeAllViews()
        if (balanceInfoList.size == 0) return
        for (balanceInfo in balanceInfoList) {
            val balanceInfoView = LayoutInflater.from(context)
                .inflate(R.layout.item_balance_card_default, column, false)

            val balanceInfoName = balanceInfoView.findViewById<TextView>(R.id.name)!!
            val balanceInfoExpiry = balanceInfoView.findViewById<TextView>(R.id.expiry)!!
            val balanceInfoUsage = balanceInfoView.findViewById<TextView>(R.id.usage)!!
            val balanceInfoProgress = balanceInfoView.findViewById<ProgressBar>(R.id.progress)!!
            val balanceInfoRecurring = balanceInfoView.findViewById<ImageView>(R.id.recurring_icon)!!
            val cardLayout: LinearLayout = balanceInfoView.findViewById(R.id.row_item)!!
            // On postpaid balances a card tap toggles the recurring icon; on other balances a tap
            // can only hide it.
            cardLayout.setOnClickListener {
                if (balance?.isPostpaid == true) {
                    toggleRecurringIcon(balanceInfoRecurring, balanceInfo)
                } else {
                    if (balanceInfoRecurring.visibility == VISIBLE) {
                        balanceInfoRecurring.visibility = GONE
                    }
                }
            }

            // Reports the bundle to the listener, then replays the card tap, which hides the icon
            // that was just tapped; any exception from either step is swallowed.
            balanceInfoRecurring.setOnClickListener {
                try {
                    listener?.invoke(balanceInfo)
                    cardLayout.callOnClick()
                } catch (ex: Exception) {
                }
            }

            // A missing postfix becomes an empty string, which leaves a trailing space in the
            // name.
            val postFixText =
                if (TextUtils.isEmpty(balanceInfo.postfix)) "" else balanceInfo.postfix

            balanceInfoName.text = String.format(
                "%s %s",
                balanceInfo.prefix, postFixText
            )

            applyProgressDrawable(balanceInfoProgress, balanceInfo.unitType)

            // Allowance in display units; it is replaced below when the allowance has been
            // exceeded.
            var allowanceUsage = AppUtils.buildUsage(balanceInfo.allowance, balanceInfo.unitType)

            // Declare a variable for progress
            val progress: Int
            var used = balanceInfo.used

            // A negative used value means the allowance was exceeded. The bar is filled, the
            // overage is added to the shown allowance (allowance 10, used -2 shows 12), and the
            // local used value is reset to 0.0.
            if (balanceInfo.used < 0) {
                progress = 100
                allowanceUsage = AppUtils.buildUsage(
                    balanceInfo.allowance + Math.abs(balanceInfo.used), balanceInfo.unitType
                )
                used = 0.0
            } else if (balanceInfo.available == balanceInfo.allowance || balanceInfo.allowance == 0.0) {
                // Set progress to 100 or 0 based on allowance
                progress = if (balanceInfo.allowance != 0.0) 100 else 0
            } else {
                // Calculate the progress directly
                val availableBalance = if (balanceInfo.available >= 0) balanceInfo.available else 0.0
                // Negative remainders count as 0, and 3 left of 4 gives 75. An untouched allowance
                // gives 100 and a zero allowance gives 0 in the branch above.
                progress = ((availableBalance / balanceInfo.allowance) * 100).toInt()
            }

            // Applied through post so the bar is set after the posted addView below has attached
            // the card.
            balanceInfoProgress.post {
                balanceInfoProgress.max = 100
                balanceInfoProgress.progress = progress
            }


            // For unlimited broadband a second post runs after the first and overrides the bar to
            // full; the usage then shows the amount used against "Unlimited".
            if (balance!!.isBBUnlimited) {
                balanceInfoProgress.post {
                    balanceInfoProgress.max = 100
                    balanceInfoProgress.progress = 100
                }
                val current = AppUtils.buildUsage(used, balanceInfo.unitType)
                val usage =
                    String.format(Locale.US, "%.2f %s / Unlimited", current.amount, current.unit)
                balanceInfoUsage.text = usage
            } else {
                // The remaining amount, clamped at zero, and the allowance are both converted to
                // display units by AppUtils.buildUsage before formatUsage combines them.
                val currentBalance: Double =
                    if (balanceInfo.available >= 0) balanceInfo.available else 0.0
                val current = AppUtils.buildUsage(currentBalance, balanceInfo.unitType)
                val label = current.unit
                val currentNum = current.amount

                val allowanceLabel = allowanceUsage.unit
                val allowanceBalanceInfo = allowanceUsage.amount

                val usage = formatUsage(label, currentNum, allowanceLabel, allowanceBalanceInfo)
                balanceInfoUsage.text = usage
            }

            // Hides only the usage text; the card still shows its name, bar and expiry.
            if (balanceInfo.hideBalanceInfo){
                balanceInfoUsage.visibility = GONE
            }

            // Unlimited broadband cards show no expiry text.
            if (balance!!.isBBUnlimited) {
                balanceInfoExpiry.text = null
            }else if (TextUtils.isEmpty(balanceInfo.expiryDateTime)) {
                // Use end of the current month as the expiry date
                val lastDayOfMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
                // Days left until the month's last day: the 28th of a 31-day month gives 3, and
                // the last day gives 0, which reads as "day".
                val daysRemaining = lastDayOfMonth - Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                balanceInfoExpiry.text = String.format(
                    Locale.US,
                    "Expires in %d %s",
                    daysRemaining,
                    if (daysRemaining > 1) "days" else "day"
                )
            } else {
                try {
                    val expDate = DataUnits.parseDate(
                        balanceInfo.expiryDateTime
                    )
                    val currentDate = Date()

                    // Whole days, truncated by TimeUnit: 36 hours gives 1 day, and past expiries
                    // give zero or negative counts.
                    val diffInMillis = expDate.time - currentDate.time
                    val daysDiff =
                        TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
                    balanceInfoExpiry.text = String.format(
                        Locale.US, "Expires in %d %s",
                        daysDiff, if (daysDiff > 1) "days" else "day"
                    )
                } catch (ex: ParseException) {
                    // A date that fails to parse is shown verbatim.
                    balanceInfoExpiry.text = java.lang.String.format(
                        "Expires on %s", balanceInfo.expiryDateTime
                    )
                }
            }

            // The card is added on a later pass of the message queue, and its bar is redrawn after
            // that.
            column.post {
                column.addView(balanceInfoView)
                balanceInfoProgress.post {
                    balanceInfoProgress.invalidate()
                }
            }
        }
    }

    /**
     * id picks the column (1 voice, 2 SMS, anything else data), and selected gets the focused
     * background. The title text is shown only when the visible column has no cards.
     */
    private fun selectTab(id: Int, selected: IconTabProgress) {
        arrayOf(binding.tabData, binding.tabVoice, binding.tabSMS).forEach { t ->
            t.setBackgroundFocus(t == selected)
        }


        when (id) {
            1 -> {
                binding.containerData.visibility = GONE
                binding.containerVoice.visibility = VISIBLE
                binding.containerSMS.visibility = GONE
                binding.titleText.text =
                    binding.titleText.context.getString(R.string.addon_data_bundles)
                binding.titleText.visibility =
                    if (binding.containerVoice.childCount == 0) VISIBLE else GONE
            }

            2 -> {
                binding.containerData.visibility = GONE
                binding.containerVoice.visibility = GONE
                binding.containerSMS.visibility = VISIBLE
                binding.titleText.text =
                    binding.titleText.context.getString(R.string.other_bundles)
                binding.titleText.visibility =
                    if (binding.containerSMS.childCount == 0) VISIBLE else GONE
            }

            else -> {
                binding.containerData.visibility = VISIBLE
                binding.containerSMS.visibility = GONE
                binding.containerVoice.visibility = GONE
                binding.titleText.text =
                    binding.titleText.context.getString(R.string.calls_text_title)
                binding.titleText.visibility =
                    if (binding.containerData.childCount == 0) VISIBLE else GONE
            }
        }

        // Then measure the height of the container
        binding.progressContainer.post {
            // Runs after layout so measured heights are known; load-more appears only when the
            // visible column is taller than the capped container.
            val columnHeight = when (id) {
                1 -> binding.containerVoice.measuredHeight
                2 -> binding.containerSMS.measuredHeight
                else -> binding.containerData.measuredHeight
            }
            val needsScrolling: Boolean =
                columnHeight > binding.progressContainer.measuredHeight
            Log.d(
                "HEIGHTHGHIG",
                "$needsScrolling = $columnHeight > ${binding.progressContainer.measuredHeight}"
            )
            binding.containerLoadMore.visibility = if (needsScrolling) VISIBLE else GONE
        }
    }
}
