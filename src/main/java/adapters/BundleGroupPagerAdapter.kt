/*
 * Builds a ViewPager whose pages are the offer's bundle groups. Each page is a fresh RecyclerView
 * of that group's bundles, and the view itself serves as the page's key. instantiateItem adds that
 * view to the container, destroyItem removes it, and isViewFromObject matches a page to its key by
 * identity. BundleAdapter is an inner class, so every row can reach the outer listener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import mv.com.dhiraagu.api.models.billing.AddonOffer
import java.util.Locale

/**
 * One page per bundle group of an offer, titled with the group's category; each page lists that
 * group's bundles, and a tap on one calls the listener with the bundle and its group.
 */
class BundleGroupPagerAdapter(
    private val offer: AddonOffer,
    private val listener: (AddonOffer.AddonBundle, AddonOffer.AddonBundleGroup) -> Unit
) : PagerAdapter() {

    /**
     * An offer with no bundle groups gives a pager with no pages.
     */
    override fun getCount(): Int = offer.bundleGroup.size

    override fun getPageTitle(position: Int): CharSequence? = offer.bundleGroup[position].categoryName

    /**
     * A new list is built each time the pager asks for a page; nothing is cached between calls.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = RecyclerView(container.context)
        list.layoutManager = LinearLayoutManager(container.context)
        list.adapter = BundleAdapter(offer.bundleGroup[position])
        container.addView(list)
        // Returning the view as the key lets destroyItem cast it back to a View and
        // isViewFromObject compare it with ===.
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    private inner class BundleAdapter(private val group: AddonOffer.AddonBundleGroup) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; attaching here would
            // add it twice.
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
            // ViewHolder is abstract, so an empty anonymous subclass is enough; rows are read
            // through itemView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bundle = group.bundles[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = bundle.bundleName
            // Locale.US keeps the digits the same on any device; %.0f rounds half up, so a price
            // of 99.5 shows as "price MVR 100".
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text =
                String.format(Locale.US, "price MVR %.0f", bundle.bundlePrice)
            // The listener is set again on every bind, so a recycled row reports the bundle it
            // currently shows.
            holder.itemView.setOnClickListener { listener(bundle, group) }
        }

        override fun getItemCount(): Int = group.bundles.size
    }
}
