/*
 * Shows a carousel of AmillaBundle cards with a single selection. setBundles sorts the list by
 * numeric price and redraws it. A tap goes through setSelectedIndex, which stores the position and
 * reports the bundle and position to onItemSelected. It then redraws every card so that only the
 * stored position gets the selected background. Replacing the list does not reset the stored
 * index.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ui.binding.ShapeCardBinding
import mv.com.dhiraagu.dhiraagu.R

internal class AmillaBundleAdapter(
    private val onItemSelected: (AmillaBundle?, Int) -> Unit
) : RecyclerView.Adapter<AmillaBundleAdapter.BundleViewHolder>() {

    /**
     * Holds the caller's list object itself, as passed to setBundles, so later changes the caller
     * makes to that list show up here.
     */
    private var bundles: ArrayList<AmillaBundle> = ArrayList()
    /**
     * NO_POSITION means nothing is chosen; getOrNull then hands the callback a null bundle.
     */
    private var selectedIndex: Int = RecyclerView.NO_POSITION

    fun setBundles(list: ArrayList<AmillaBundle>) {
        // Sorts the caller's list in place, ascending; lists of zero or one entries are left as
        // they are. For example, prices "30", "5", "12" end up in the order 5, 12, 30.
        if (list.size > 1) list.sortWith(PriceComparator())
        bundles = list
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // The callback fires on every call, including a repeat tap on the already selected card.
        onItemSelected(bundles.getOrNull(index), index)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // The callback receives null and NO_POSITION.
        setSelectedIndex(RecyclerView.NO_POSITION)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item_carousel, parent, false)
        return BundleViewHolder(view)
    }

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        val item = bundles[position]

        holder.bind(item)
    }

    override fun getItemCount(): Int = bundles.size

    // Orders bundles by their price, parsed from text.
    private class PriceComparator : Comparator<AmillaBundle> {
        override fun compare(o1: AmillaBundle, o2: AmillaBundle): Int {
            return compareValues(o1.bundlePrice.toDouble(), o2.bundlePrice.toDouble())
        }
    }

    inner class BundleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ShapeCardBinding.bind(view)

        fun bind(item: AmillaBundle) {
            binding.caption.text = item.bundleName
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects the card's current position
                // rather than the one it had when bound.
                setSelectedIndex(adapterPosition)
            }

            // The image file name is built from bundleSystemName.
            val url =
                "https://app-cdn.example/addon_packages/${item.bundleSystemName}.jpg"
            Glide.with(itemView)
                .load(url)
                .into(binding.image)

            // Recomputed on every bind, since each selection change redraws the whole list.
            val selected = adapterPosition == getSelectedPosition()
            binding.contentLayout.setBackgroundResource(
                if (selected) R.drawable.card_background_selected else R.drawable.card_background
            )
        }
    }
}
