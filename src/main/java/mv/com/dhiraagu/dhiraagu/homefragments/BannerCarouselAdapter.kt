/*
 * Drives a banner carousel from a list of CarnivalData: onCreateViewHolder inflates each slide at
 * a fixed width, onBindViewHolder loads the slide image with Glide and wires a tap to onClick, and
 * onClick looks up the same position in items to open its link and record a bannerClick event. The
 * position the carousel passes indexes items directly, so items must line up one-to-one with the
 * carousel's CarouselItem list.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import androidx.viewbinding.ViewBinding
import ui.binding.ImageItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import mv.com.dhiraagu.api.models.CarnivalData
import mv.com.dhiraagu.dhiraagu.GenericWebviewActivity
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class BannerCarouselAdapter(
    private val itemWidth: Int,
    private val items: ArrayList<CarnivalData>,
    private val itemPadding: Int,
    private val fragment: NewHomeFragment
) : CarouselListener {
    /**
     * Reads link, app and banner from the tapped entry; a position outside items throws
     * IndexOutOfBoundsException.
     */
    override fun onClick(position: Int, carouselItem: CarouselItem) {
        val url = items[position].link
        val bannerTitle = items[position].app
        val mo = items[position].banner
        GenericWebviewActivity.start(fragment.requireContext(), url, null, bannerTitle)
        val properties = Properties()
        properties.addAttribute("banner", mo)
        properties.addAttribute("bannerURL", url)
        properties.addAttribute("bannerTitle", bannerTitle)
        // Tracked after the start call, with the entry's banner, link and app value as its
        // attributes.
        MoEAnalyticsHelper.trackEvent(fragment.requireContext(), "bannerClick", properties)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
        binding.root.layoutParams.width = itemWidth
        // Spacing between slides is only needed when there is more than one banner
        if (items.size > 1) {
            // Each side gets a quarter of itemPadding, so two neighbouring slides are half of it
            // apart; for example itemPadding 40 gives 10 px per side and a 20 px gap.
            binding.root.setPadding(itemPadding / 4, 0, itemPadding / 4, 0)
        }
        return binding
    }

    override fun onBindViewHolder(binding: ViewBinding, carouselItem: CarouselItem, position: Int) {
        val bind = binding as ImageItemBinding
        // Disk caching is switched off for these images, and corners are rounded by 5 dp converted
        // to pixels by the fragment.
        Glide.with(bind.image)
            .load(carouselItem.imageUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .transform(RoundedCorners(fragment.dpToPixelsCompat(5)))
            .into(bind.image)

        // The listener captures this bind's position, so a recycled view gets a fresh listener
        // each time it is bound.
        bind.root.setOnClickListener {
            onClick(position, carouselItem)
        }
    }
}
