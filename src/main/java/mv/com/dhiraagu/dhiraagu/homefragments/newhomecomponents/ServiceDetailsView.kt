/*
 * Fills a dashboard panel from a subscription, its bill overview and the customer account, and
 * wires two buttons to the top-up and bills screens. bindDetails is the single entry point: it
 * sets the caption, the status text and the status icon first. It then shows the balance row for
 * prepaid or hybrid lines and the unbilled-charges row for lines that are not prepaid, hiding
 * whichever does not apply. The view is also its own LifecycleOwner through a registry it holds.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ui.binding.DashboardPanelBinding
import mv.com.dhiraagu.api.models.billing.AccountSubscription
import mv.com.dhiraagu.api.models.billing.BillInfoOverview
import mv.com.dhiraagu.api.models.myaccount.CustomerAccount
import mv.com.dhiraagu.dhiraagu.BillsActivity
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.TopupActivity

class ServiceDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Inflating with attachToParent set to true makes the panel layout a child of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding =
        DashboardPanelBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun bindDetails(account: CustomerAccount?, overview: BillInfoOverview?, subscription: AccountSubscription?) {
        binding.captionText.text = subscription?.primaryOfferDescription
        binding.valueText.text = subscription?.statusDescription
        // Lowercasing lets "ACTIVE" or "Active" match as well; a null subscription or status falls
        // through to the block icon.
        val statusIcon = if (subscription?.status?.lowercase() == "active")
            R.drawable.theme_dark_selector_check_green
        else R.drawable.baseline_block_24
        binding.firstIcon.setImageResource(statusIcon)

        // Show the core balance if prepaid or hybrid
        if (subscription?.isPrepaid() == true || subscription?.isHybrid() == true) {
            binding.flowHorCoreCharges.visibility = VISIBLE
            // When coreBalance is null the row stays visible and its labels keep whatever text
            // they already held.
            subscription.coreBalance?.let { bal ->
                binding.secondLabel.text = bal.prefix?.takeIf { it.isNotBlank() } ?: "Recharge Balance"

                // For example, an available value of 12.5 becomes "MVR 12.50".
                binding.firstLabel.text = String.format("MVR %.2f", bal.available)

                val days = bal.expiryInDays()

                if (subscription.status?.lowercase() == "active") {
                    // Only active lines with 0 to 7 days left replace the status description: 1
                    // gives "Expires in 1 day", 3 gives "Expires in 3 days", and 8 or a negative
                    // value leaves the description unchanged.
                    if (days in 0..7) {
                        binding.valueText.text = "Expires in ${days} day${if (days == 1L) "" else "s"}"
                    }
                }
            }

            // Each call to bindDetails replaces this listener, and the service number it passes
            // may be null.
            binding.firstButton.setOnClickListener {
                val intent = Intent(context, TopupActivity::class.java)
                intent.putExtra("arg.number", account?.serviceNo)
                context.startActivity(intent)
            }
        } else {
            binding.flowHorCoreCharges.visibility = GONE
        }

        // Comparing with false hides this row for a null subscription as well as for prepaid
        // lines, so hybrid lines show both rows.
        if (subscription?.isPrepaid() == false) {
            binding.flowHorUnbilledCharges.visibility = VISIBLE
            // A null overview shows "UNK" in place of an amount.
            val amount = overview?.let { String.format("MVR %.2f", it.currentCharges) } ?: "UNK"
            binding.thirdLabel.text = amount
            binding.secondButton.setOnClickListener {
                val intent = Intent(context, BillsActivity::class.java)
                intent.putExtra("arg.overview", overview)
                // A null customerType is sent as "S".
                intent.putExtra("arg.customerType", subscription!!.customerType ?: "S")
                context.startActivity(intent)
            }
        } else {
            binding.flowHorUnbilledCharges.visibility = GONE
        }
    }
}
