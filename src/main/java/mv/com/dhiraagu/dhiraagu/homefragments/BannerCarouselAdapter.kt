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

/**
 * Carousel adapter over banner items. Widths and padding are applied as pixels to each slide.
 */
class BannerCarouselAdapter(
    private val itemWidth: Int,
    private val items: ArrayList<CarnivalData>,
    private val itemPadding: Int,
    private val fragment: NewHomeFragment
) : q7.a_2 {
    /**
     * Opens the banner link in a web view, then logs a bannerClick event with its banner, URL and
     * title. The position must index into items.
     */
    override fun a(position: Int, carouselItem: r7.a_2) {
        val url = items[position].link
        val bannerTitle = items[position].app
        val mo = items[position].banner
        GenericWebviewActivity.start(fragment.requireContext(), url, null, bannerTitle)
        val properties = Properties()
        properties.b("banner", mo)
        properties.b("bannerURL", url)
        properties.b("bannerTitle", bannerTitle)
        MoEAnalyticsHelper.trackEvent(fragment.requireContext(), "bannerClick", properties)
    }

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val binding = ImageItemBinding.inflate(layoutInflater, parent, false)
        // Every slide gets the same fixed width whatever the image size.
        binding.root.layoutParams.width = itemWidth
        // Spacing between slides is only needed when there is more than one banner
        if (items.size > 1) {
            // A quarter of the padding goes on each side. For example, itemPadding 40 gives 10 px
            // per side and 20 px between neighbouring slides.
            binding.root.setPadding(itemPadding / 4, 0, itemPadding / 4, 0)
        }
        return binding
    }

    override fun c(binding: ViewBinding, carouselItem: r7.a_2, position: Int) {
        val bind = binding as ImageItemBinding
        Glide.with(bind.image)
            .load(carouselItem.d())
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.b))
            .m0(RoundedCorners(fragment.dpToPixelsRound(5)))
            .into(bind.image)

        // The listener is set again on every bind, so a reused view reports its current position.
        bind.root.setOnClickListener {
            a(position, carouselItem)
        }
    }
}
