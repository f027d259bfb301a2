/*
 * Switches parental-control protection for the fragment's selected account. When protection is on
 * it deletes the device, and when off it creates one. The blocking request's result is shown on
 * the main thread.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mv.com.dhiraagu.api.models.WhalesubRequest
import app.network.ApiClient

internal suspend inline fun CoroutineScope.toggleNetProtect(fragment: NewHomeFragment, currentStatus: Boolean) {
    try {
        with (fragment) {
            homeViewModel.adjustLoadingCount(true)
            (if (currentStatus) {
                ApiClient.getApi().deleteParentalControlDevice(selectedAccount!!.serviceNo)
            } else {
                ApiClient.getApi().createParentalControl(WhalesubRequest(selectedAccount!!.serviceNo))
            }).execute().also {
                launch(Dispatchers.Main) {
                    showWhalesubResult(it, currentStatus)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        with(fragment) {
            homeViewModel.adjustLoadingCount(false)
            homeViewModel.updateForService(selectedAccount!!.serviceNo)
        }
    }
}
