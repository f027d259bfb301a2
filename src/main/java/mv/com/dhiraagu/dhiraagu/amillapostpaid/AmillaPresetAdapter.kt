/*
 * Shows a list of AmillaPreset cards with a single selection, sorted by price and labelled with
 * the price rounded to a whole number. A tap calls setSelectedIndex, which stores the position,
 * passes the preset (null when out of range) and position to onPresetSelected, and redraws
 * everything. getPresets exposes the same list the adapter draws from.
 */
package mv.com.dhiraagu.dhiraagu.amillapostpaid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ArticleCardBinding
import mv.com.dhiraagu.dhiraagu.R

internal class AmillaPresetAdapter(
    private val onPresetSelected: (AmillaPreset?, Int) -> Unit
) : RecyclerView.Adapter<AmillaPresetAdapter.PresetViewHolder>() {

    private var presets: ArrayList<AmillaPreset> = ArrayList()
    private var selectedIndex: Int = RecyclerView.NO_POSITION

    fun setPresets(list: ArrayList<AmillaPreset>) {
        // Sorts the caller's list in place, ascending by price; lists of zero or one entries are
        // left unsorted.
        if (list.size > 1) list.sortWith(Comparator { o1, o2 -> o1.price.compareTo(o2.price) })
        presets = list
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // getOrNull yields null for NO_POSITION or any index past the end, so the callback must
        // accept a null preset.
        onPresetSelected(presets.getOrNull(index), index)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // Reports null and NO_POSITION to onPresetSelected.
        setSelectedIndex(RecyclerView.NO_POSITION)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy; changing it alters what the adapter draws without any
     * notify call.
     */
    fun getPresets(): ArrayList<AmillaPreset> = presets

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item_list, parent, false)
        return PresetViewHolder(view)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(presets[position])
    }

    override fun getItemCount(): Int = presets.size

    inner class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ArticleCardBinding.bind(view)

        fun bind(item: AmillaPreset) {
            // "%.0f" drops the decimals with rounding in the default locale, so a price of 12.4
            // shows as "12".
            binding.subtitleText.text = "${String.format("%.0f", item.price)}"
            itemView.setOnClickListener {
                // The position is taken when the tap happens, not when the card was bound.
                setSelectedIndex(adapterPosition)
            }

            // Every bind compares against the stored index, so a recycled card never keeps an old
            // highlight.
            val selected = adapterPosition == getSelectedPosition()
            binding.container.setBackgroundResource(
                if (selected) R.drawable.card_background_yellow else R.drawable.card_background_secondary
            )
        }
    }
}
