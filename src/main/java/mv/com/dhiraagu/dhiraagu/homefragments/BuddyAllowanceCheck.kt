/*
 * Asks the server whether an account may use Buddy Call and shows the answer on the home
 * fragment's buddy row. The network call blocks the caller's context. Only the UI update is moved
 * to the main thread.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mv.com.dhiraagu.dhiraagu.R
import app.network.ApiClient

internal suspend inline fun CoroutineScope.checkBuddyAllowance(acc: String, fragment: NewHomeFragment) {
    // A thrown exception, a non-success response or a missing body or flag all count as not
    // allowed, so the label is shown in every case.
    val allow: Boolean = try {
        ApiClient.getApi().getEasyEligibility(acc).execute().let {
            it.isSuccessful && (it.body()?.allowBuddy ?: false)
        }
    } catch (_: Exception) {
        false
    }
    launch(Dispatchers.Main) {
        val text = "$acc is${if (allow) " " else " not "}in a Buddy Call plan"
        val color = ContextCompat.getColor(
            fragment.requireContext(),
            if (allow) R.color.dataLeft else R.color.orange
        )
        val drawableId = when (allow) {
            true -> R.drawable.p_checkmark
            false -> R.drawable.p_danger
        }
        fragment.binding.buddy.buddyText.apply {
            setTextColor(color)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this,
                drawableId, 0, 0, 0
            )
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
            setText(text)
            visibility = View.VISIBLE
        }
        // The button is enabled in both outcomes, not only when the account qualifies.
        fragment.binding.buddy.buddyButton.isEnabled = true
    }
}
