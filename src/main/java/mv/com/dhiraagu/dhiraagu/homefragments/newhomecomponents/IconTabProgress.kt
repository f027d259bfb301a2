/*
 * Compound tab view that inflates its own layout into this frame. When XML attributes are given,
 * it fills the icon, title and progress drawable from them and picks the active or inactive card
 * border. Afterwards callers change the border with setBackgroundFocus and the bar with
 * setProgress, and both look up the child view by id on each call.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import mv.com.dhiraagu.dhiraagu.R

class IconTabProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner{

    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Without attrs, as when the view is built in code, this block is skipped and the layout's own
     * icon, title and border stay until the setters are called. Each missing attribute falls back
     * to the default resource given, and an absent active flag counts as active.
     */
    init {
        inflate(context, R.layout.newhome1_icon_tab_view,this)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.IconTabProgress)
            // Styleable indices: 0 icon, 1 active flag, 2 progress drawable, 3 title
            val iconResource = attributes.getResourceId(0, R.drawable.ic_promotion)
            val title = attributes.getResourceId(3, R.string.app_name)
            val progressDrawable = attributes.getResourceId(2, R.drawable.bg_tab_ipb)
            val isActive = attributes.getBoolean(1, true)

            findViewById<AppCompatImageView>(R.id.item_icon)!!.setImageResource(iconResource)
            findViewById<TextView>(R.id.item_title)!!.setText(title)
            findViewById<ProgressBar>(R.id.item_progress)!!.progressDrawable = ResourcesCompat.getDrawable(resources, progressDrawable, context.theme)

            setBackgroundFocus(isActive)
            attributes.recycle()
        }
    }

    fun setBackgroundFocus(isActive: Boolean){
        val resId = if(isActive) R.drawable.border_card_active else R.drawable.border_card
        findViewById<View>(R.id.card_view)!!.setBackgroundResource(resId)
    }

    fun setProgress(consumed: Int){
        // The second argument animates the bar from its current value to consumed instead of
        // jumping straight to it.
        findViewById<ProgressBar>(R.id.item_progress)!!.setProgress(consumed, true)
    }
}
