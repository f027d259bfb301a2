/*
 * Base activity that lays a loader or error panel over a content view and counts pending loads.
 * Subclasses call bindViews, or the two setters, first; before that, view updates are skipped
 * because the fields are null. showLoader and hideLoader are meant to be paired. Each showLoader
 * hides the content and raises loadingCount, and content returns only when hideLoader brings the
 * count back to zero. Subscriptions added through getDisposables are cleared in onStop, and
 * onCreate logs a startActivity event named after the subclass.
 */
package mv.com.dhiraagu.dhiraagu

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.CompositeDisposable

abstract class BaseLoaderActivity : AppCompatActivity() {
    private var containerLoader: View? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var iconView: ImageView? = null
    private var animationView: LottieAnimationView? = null
    private var contentView: View? = null
    private var actionButton: Button? = null
    /**
     * Number of outstanding showLoader calls, never left below zero by hideLoader.
     */
    private var loadingCount = 0
    /**
     * Set by showAnimation and cleared by showError; setupRetryButton replays the animation only
     * while it is true.
     */
    private var animating = false
    private val disposables = CompositeDisposable()


    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

    private fun setTitles(title: String?, msg: String?) {
        titleView?.visibility = if (title != null) View.VISIBLE else View.GONE
        subtitleView?.visibility = if (msg != null) View.VISIBLE else View.GONE
        titleView?.text = title
        subtitleView?.text = msg
    }

    protected open fun hideLoader() {
        // The panel is hidden on every call, even while other loads are still counted.
        containerLoader?.visibility = View.GONE
        animationView?.let { if (it.isAnimating) it.cancelAnimation() }
        loadingCount--
        if (loadingCount <= 0) {
            contentView?.visibility = View.VISIBLE
            loadingCount = 0
        }
    }

    open fun onRetry() { }

    /**
     * Only fills the panel; it neither shows the container nor changes loadingCount, so
     * setupRetryButton must be called to display it.
     */
    protected open fun showError(title: String?, msg: String?, icon: Drawable?, buttonText: String?) {
        setTitles(title, msg)
        iconView?.visibility = View.VISIBLE
        iconView?.setImageDrawable(icon)
        animationView?.let { if (it.isAnimating) it.cancelAnimation() }
        animationView?.visibility = View.GONE
        animating = false
        actionButton?.text = buttonText
        actionButton?.visibility = if (TextUtils.isEmpty(buttonText)) View.GONE else View.VISIBLE
    }

    protected open fun showAnimation(title: String?, msg: String?, anim: String?, repeat: Boolean, buttonText: String?) {
        setTitles(title, msg)
        animating = true
        iconView?.visibility = View.GONE
        animationView?.setAnimation(anim)
        animationView?.visibility = View.VISIBLE
        animationView?.loop(repeat)
        actionButton?.text = buttonText
        actionButton?.visibility = if (!TextUtils.isEmpty(buttonText)) View.VISIBLE else View.GONE
    }

    protected fun bindViews(container: View?, title: TextView?, subtitle: TextView?, icon: ImageView?, animation: LottieAnimationView?, content: View?, retryButton: Button?) {
        this.containerLoader = container
        this.titleView = title
        this.subtitleView = subtitle
        this.iconView = icon
        this.animationView = animation
        this.contentView = content
        this.actionButton = retryButton
    }

    protected open fun setupRetryButton() {
        if (animating) {
            animationView?.playAnimation()
        }
        // INVISIBLE keeps the content's layout space while the panel covers it.
        contentView?.visibility = View.INVISIBLE
        containerLoader?.visibility = View.VISIBLE
        // The button always calls onRetry, which does nothing unless overridden.
        actionButton?.setOnClickListener { onRetry() }
    }

    protected open fun showDefaultLoader() { showLoader(null, null) }

    protected open fun showLoader(title: String?, msg: String?) {
        // No button text is passed, so the button stays hidden while loading.
        showAnimation(title, msg, "circle-loader.json", true, null)
        animationView?.playAnimation()
        setupRetryButton()
        loadingCount++
        if (loadingCount > 0) { contentView?.visibility = View.INVISIBLE }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = bundleOf(
            "activityName" to javaClass.simpleName
        )
        firebaseAnalytics.logEvent("startActivity", bundle)
    }

    /**
     * clear disposes current subscriptions but leaves the container reusable, so new ones can be
     * added after a restart.
     */
    override fun onStop() { super.onStop(); disposables.clear() }

    fun setContainerLoader(containerLoader: View?) { this.containerLoader = containerLoader }

    fun setContentContainer(contentContainer: View?) { this.contentView = contentContainer }
}
