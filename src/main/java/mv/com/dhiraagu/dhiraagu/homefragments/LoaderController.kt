/*
 * Switches a screen between a loading or error panel and its content, driven by render calls. Each
 * call rewrites every loader view from the optional ErrorState. Absent fields hide their views, a
 * drawable replaces the looping Lottie animation, and cta text shows a button wired to
 * ctaListener. The state flag then picks which container is visible.
 */
package mv.com.dhiraagu.dhiraagu.homefragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.disposables.CompositeDisposable

class LoaderController(
    private val loaderTitle: TextView,
    private val loaderSubtitle: TextView,
    private val loaderAminatedImage: LottieAnimationView,
    private val loaderImage: ImageView,
    private val button_cta: Button,
    private val loaderContainer: View,
    private val layoutContainer: View,
    private val ctaListener: (() -> Unit)?
) {
    data class ErrorState(
        val title: String? = null, val message: String? = null,
        val drawable: Drawable? = null,
        val cta_text: String? = null
    )

    private var disposables = CompositeDisposable()
    /**
     * Each null field in error hides its view. For example, render(true, ErrorState(title =
     * "Offline")) shows only the title and plays the looping animation, because there is no
     * drawable, message or cta text.
     */
    fun render(state: Boolean, error: ErrorState? = null) {
        button_cta.text = error?.cta_text
        if (error?.cta_text != null) {
            button_cta.visibility = View.VISIBLE
            button_cta.setOnClickListener(::handleErrorCtaClick)
        } else {
            button_cta.visibility = View.GONE

        }
        loaderTitle.text = error?.title
        loaderTitle.visibility = if (error?.title != null) View.VISIBLE else View.GONE

        loaderSubtitle.text = error?.message
        loaderSubtitle.visibility = if (error?.message != null) View.VISIBLE else View.GONE

        if (error?.drawable != null) {
            loaderImage.setImageDrawable(error.drawable)
            loaderImage.visibility = View.VISIBLE
            loaderAminatedImage.visibility = View.GONE
        } else {
            loaderImage.visibility = View.GONE
            loaderAminatedImage.apply {
                this.visibility = View.VISIBLE
                this.setAnimation("circle-loader.json")
                this.loop(true)
            }
        }

        /**
         * While loading, the content is made INVISIBLE rather than GONE, so it keeps its layout
         * space. Hiding the loader cancels any running animation.
         */
        if (state) {
            loaderContainer.visibility = View.VISIBLE
            layoutContainer.visibility = View.INVISIBLE
            if (error?.drawable == null) {
                loaderAminatedImage.playAnimation()
            }
        } else if (!state) {
            loaderContainer.visibility = View.GONE
            layoutContainer.visibility = View.VISIBLE
            if (loaderAminatedImage.isAnimating) {
                loaderAminatedImage.cancelAnimation()
            }
        }
    }

    /**
     * Hides the loader and shows the content with every error view cleared, as render does when
     * given no ErrorState.
     */
    fun reset() {
        render(false)
    }

    private fun handleErrorCtaClick(view: View) {
        ctaListener?.invoke()
    }

    private fun handleCtaClick(view: View) {
        ctaListener?.invoke()
    }

    /**
     * Wires the button before any render. Later, render replaces this listener with
     * handleErrorCtaClick, which likewise only invokes ctaListener.
     */
    init {
        button_cta.setOnClickListener(::handleCtaClick)
    }
}
