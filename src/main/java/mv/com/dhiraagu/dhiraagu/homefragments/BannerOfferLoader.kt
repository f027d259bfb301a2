/*
 * Fetches a map from the API for url and, when it holds an entry for key, shows the banner view
 * and makes a tap record a bannerClick event titled mo and pass the looked-up value to
 * GenericWebviewActivity.start. The request runs on the caller's dispatcher; only the view changes
 * move to the main dispatcher.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import app.network.ApiClient
import ui.binding.ImageBinding
import android.view.View
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mv.com.dhiraagu.dhiraagu.GenericWebviewActivity

internal suspend fun NewHomeFragment.loadBannerOffer(binding: ImageBinding, url: String, key: String, mo: String) {
    try {
        val response = ApiClient.getApi().getPageByUrl(url).execute()
        if (response.isSuccessful) {
            // A null body on a successful response also returns without touching the view.
            val map = response.body() ?: return
            // A missing key also returns early and leaves the banner hidden.
            val value = map[key] ?: return

            withContext(Dispatchers.Main) {
                binding.root.setOnClickListener {
                    val properties = Properties()
                    properties.addAttribute("banner", "offers")
                    properties.addAttribute("bannerURL", url)
                    properties.addAttribute("bannerTitle", mo)
                    MoEAnalyticsHelper.trackEvent(requireContext(), "bannerClick", properties)
                    GenericWebviewActivity.start(requireContext(), value, null, mo)
                }
                binding.root.visibility = View.VISIBLE
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so the catch-all below does not swallow cancellation and the coroutine ends as
        // cancelled.
        throw e
    } catch (e: Exception) {
        // On failure the banner stays hidden
    }
}
