/*
 * Lists add-on bundle groups, one collapsible row per group, each filled with a row per bundle
 * made by inflating a plan layout. onBindViewHolder passes the group at that position to
 * bindGroup, which rebuilds the group's bundle rows. Each bundle row takes its description from
 * the accountDetails entry with a matching bundleSystemName, shows how long the bundle lasts in
 * days or hours, and enables its price button only when the balance or the fund flags allow it. An
 * enabled button reports the bundle and its group to bundleListener; a disabled one on a prepaid
 * or hybrid balance shows a link that opens TopupActivity for phoneNumber.
 */
package app.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.internal.LinkedTreeMap
import java.util.concurrent.TimeUnit
import mv.com.dhiraagu.api.models.billing.AddonOffer
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.TopupActivity

/**
 * accountDetails values only count when they are LinkedTreeMap instances. accountType chooses
 * which balance a purchase is checked against. When accountType is null, the bundle's
 * fundAvailable flag and fundsEnabled decide instead.
 */
class AddonAdapter(
    private val addonOffer: AddonOffer?,
    private val rowIndex: Int,
    val bundleListener: AddonPlansAdapter.OnBundleClickListener?,
    val fundsEnabled: Boolean,
    val phoneNumber: String?,
    val balance: RealtimeBalance?,
    val accountDetails: HashMap<String, Any>?,
    val accountType: String?
) : androidx.recyclerview.widget.RecyclerView.Adapter<AddonAdapter.AddonViewHolder>() {

    inner class AddonViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val rootView: View

        init {
            rootView = v

        }

        fun bindGroup(bundlegroup: AddonOffer.AddonBundleGroup) {
            val add = itemView.findViewById<View>(R.id.parentBundle) as LinearLayout
            // Expand the bundles of the first group
            add.visibility = if (bindingAdapterPosition == 0) View.VISIBLE else View.GONE
            val title = itemView.findViewById<TextView>(R.id.title)!!
            title.setText(bundlegroup.categoryName)
            // Each tap flips the container between VISIBLE and GONE, starting from the state set
            // above.
            title.setOnClickListener { v -> toggleVisibility(add, v) }
            // Clear bundle views left from an earlier binding
            add.removeAllViews()
            for (bundle in bundlegroup.bundles) {
                // bundle!! throws if the group's list holds a null entry.
                add.addView(this.createBundleView(bundle!!, bundlegroup, add))
            }


        }

        private fun toggleVisibility(container: LinearLayout, v: View?) {
            container.visibility =
                if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        }

        private fun createBundleView(
            bundle: AddonOffer.AddonBundle,
            group: AddonOffer.AddonBundleGroup,
            parent: ViewGroup
        ): View {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.addon_offer_plan, parent, false)
            view.findViewById<TextView>(R.id.plan_title)!!.text = bundle.bundleName

            // Looks through the non-null values of accountDetails and takes the first
            // LinkedTreeMap whose bundleSystemName equals this bundle's, ignoring case; values of
            // any other type never match.
            val details = accountDetails?.entries?.mapNotNull { it.value }
                ?.firstOrNull { (it as? LinkedTreeMap<String, Any>)?.get("bundleSystemName")?.toString()?.equals(bundle.bundleSystemName, true) ?: false }


            (details as? LinkedTreeMap<String, Any>)?.let {
                // A missing description shows as empty text, and data_amount takes the matched
                // entry's bundleName.
                view.findViewById<TextView>(R.id.description)!!.text =
                    it["description"]?.toString() ?: ""
                view.findViewById<TextView>(R.id.data_amount)!!.text = it["bundleName"]?.toString()
            } ?: {
                // Runs only when no details matched; the lambda is built and invoked at once, so
                // it acts as the else branch and hides the whole description block.
                view.findViewById<View>(R.id.description_container)!!.visibility = View.GONE
            }.invoke()


            // Converts expiresIn hours to whole days, truncating: 72 hours gives 3 Day and 47
            // gives 1 Day, while 5 gives 0 days, so it falls back to 5 Hour.
            val daysSplit =
                TimeUnit.DAYS.convert(bundle.expiresIn.toLong(), TimeUnit.HOURS).let { if (it > 0) Pair(it.toInt(), "Day") else Pair(bundle.expiresIn, "Hour") }
            // Adds an s only for counts above one, giving 3 Days, 1 Day and 5 Hours.
            view.findViewById<TextView>(R.id.days)!!.text = "${daysSplit.first} ${daysSplit.second}${if (daysSplit.first > 1) "s" else ""}"
            val button = view.findViewById<MaterialButton>(R.id.button)!!
            val error = view.findViewById<TextView>(R.id.error)!!
            // LoyaltyRufiyaaHybrid accounts see the price without the MVR prefix, so a price of
            // 12.5 shows as 12.50 instead of MVR 12.50.
            if(accountType?.equals("LoyaltyRufiyaaHybrid", true) == true){
                button.text = String.format("%.2f", bundle.bundlePrice)
            }
            else{
                button.text = String.format("MVR %.2f", bundle.bundlePrice)
            }

            // With an accountType, the button is enabled only when that balance's available amount
            // is at least the price, and a missing balance counts as 0.0; 10.0 against a price of
            // 12.5 disables it. Without an accountType, the button is enabled when the bundle has
            // funds or fund checks are off.
            if((accountType != null && balance?.getBalanceByName(accountType)?.available  ?: 0.0 >= bundle.bundlePrice) ||
                (accountType == null && (bundle.fundAvailable || !fundsEnabled))){
                button.isEnabled = true
                button.setOnClickListener { v -> notifyBundleClicked(this@AddonAdapter, bundle, group, v) }
            }
            else{
                button.isEnabled = false
                // Only prepaid or hybrid balances get a top-up link; any other balance leaves just
                // the disabled button.
                if(balance?.isPrepaid == true || balance?.isHybrid == true){
                    //show topup support button
                    error.post {
                        showTopupLink(error, view, this@AddonAdapter)
                    }
                }

            }



            return view
        }

        /**
         * Reveals the error text view and makes a tap on it open the top-up screen.
         */
        private fun showTopupLink(topupLink: TextView, row: View, adapter: AddonAdapter) {
            topupLink.visibility = View.VISIBLE
            topupLink.setOnClickListener { v ->
                openTopup(row, adapter, v)
            }

        }

        /**
         * Starts TopupActivity from the row's context, with the adapter's phone number under
         * arg.number.
         */
        private fun openTopup(view: View, adapter: AddonAdapter, v: View) {
            val intent = Intent(view.context, TopupActivity::class.java)
            intent.putExtra("arg.number", adapter.phoneNumber)
            view.context.startActivity(intent)
        }

        private fun notifyBundleClicked(
            adapter: AddonAdapter,
            bundle: AddonOffer.AddonBundle,
            bundleGroup: AddonOffer.AddonBundleGroup,
            v: View
        ) {

            // A null bundleListener drops the click.
            adapter.bundleListener?.onBundleClick(bundle, bundleGroup)


        }

    }

    override fun onBindViewHolder(holder: AddonViewHolder, position: Int) {
        // Reached only when getItemCount is above zero, which needs both addonOffer and
        // bundleGroup to be non-null, so these assertions hold.
        holder.bindGroup(addonOffer!!.bundleGroup!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bundle_group, parent, false)
        return AddonViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Gives zero rows when either the offer or its group list is null.
        return addonOffer?.bundleGroup?.size ?: 0
    }
}
