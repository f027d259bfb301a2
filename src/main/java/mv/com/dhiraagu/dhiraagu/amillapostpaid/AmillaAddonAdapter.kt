/*
 * Shows AmillaBundle add-ons as toggleable cards in a RecyclerView, optionally limited to one
 * bundle type. The caller owns selected_addons, and each toggle edits that list in place and then
 * calls onAddonChange. setBundles and setTypeFilter replace the source list or the filter and
 * redraw every row.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ui.binding.CardInfoBinding
import mv.com.dhiraagu.dhiraagu.R

class AmillaAddonAdapter(
    val selected_addons: ArrayList<AmillaBundle>,
    val onAddonChange: () -> Unit
) :
    RecyclerView.Adapter<AmillaAddonAdapter.AddonViewHolder>() {

    private var visibleBundles = ArrayList<AmillaBundle>()

    private var typeFilter: String? = null

    /**
     * Rebuilt on every access from visibleBundles and typeFilter, so getItemCount and
     * onBindViewHolder always see the same filtered order; e.g. with [A(type "x"), B(type "y")]
     * and filter "y", the list is [B] and position 0 binds B, while a null filter keeps both.
     */
    val bundles: ArrayList<AmillaBundle>
        get() {
            val newList = ArrayList<AmillaBundle>()
            for (bundle in visibleBundles) {
                if (typeFilter != null && bundle.type != typeFilter)
                    continue
                newList.add(bundle)
            }

            return newList
        }

    fun setTypeFilter(typeFilter: String?) {
        this.typeFilter = typeFilter
        notifyDataSetChanged()
    }

    fun setBundles(value: ArrayList<AmillaBundle>) {
        visibleBundles = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonViewHolder {
        return AddonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_info, parent, false))
    }

    override fun onBindViewHolder(holder: AddonViewHolder, position: Int) {
        holder.bind(bundles[position])
    }

    override fun getItemCount(): Int {
        return bundles.size
    }

    inner class AddonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CardInfoBinding.bind(view)

        fun bind(addon: AmillaBundle) {
            binding.valueText.text = addon.bundleName
            binding.titleText.text = addon.description
            binding.footerText.text = "MVR ${addon.bundlePrice}"

            Glide.with(binding.icon).load(
                "https://app-cdn.provider.example/addon_packages/${addon.bundleSystemName}.jpg"
            ).into(binding.icon)

            // The old listener is cleared first because setting isChecked on a recycled row would
            // otherwise fire the previous row's listener and edit the selection for the wrong
            // addon.
            binding.toggle.setOnCheckedChangeListener(null)
            // Membership uses AmillaBundle equality through contains.
            binding.toggle.isChecked = selected_addons.contains(addon)
            binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
                selected_addons.remove(addon)
                if (isChecked) {
                    selected_addons.add(addon)
                }
                onAddonChange()
                // Rebinds only this row so its checked state is read again from selected_addons.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }
}
