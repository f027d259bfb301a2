/*
 * Builds a TextView for a campaign widget from its TextStyle. The style supplies text, size,
 * color, an optional bundled font, padding, margins, background, border, gravity, visibility and
 * line limit. Width comes from the style minus the excluded width, and height always wraps the
 * content. When the style has a startFocus value, the finished view goes to the callback given at
 * construction so the caller can track it. The component's style must be a TextStyle, or the cast
 * throws.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimensions
import com.moengage.inapp.internal.engine.applyBackground
import com.moengage.inapp.internal.engine.applyBorder
import com.moengage.inapp.internal.engine.applyLayoutParams
import com.moengage.inapp.internal.engine.getGravity
import com.moengage.inapp.internal.engine.getTextColor
import com.moengage.inapp.internal.engine.parseColor
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import dimension.DimensionUtils
import model.CampaignWidget
import model.WidgetBuilderMeta
import style.TextStyle

internal class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (view: View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.7.1_TextWidget"

    /**
     * Applies the style in a fixed order: text and font first, then size and padding, then layout
     * and background, and finally gravity, visibility, line limit and the focus callback.
     */
    fun createTextView(
        widget: CampaignWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimensions,
    ): TextView {

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create text widget: $widget" }
        val textView = TextView(widgetBuilderMeta.context)
        bindText(textView, widget.component)
        val baseWidgetStyle = widget.component.style
        val textStyle = baseWidgetStyle as TextStyle

        // Assigning textSize goes through setTextSize(float), which reads the value in scaled
        // pixels (sp).
        val textSizeInPixel = textStyle.font.size
        textView.textSize = textSizeInPixel

        textView.setTextColor(getTextColor(widgetBuilderMeta.sdkInstance, textStyle))

        // Setting the custom font
        val fontName = textStyle.font.name
        // getIdentifier returns 0 when the app package has no font resource with this name. The
        // check below then keeps the TextView's default typeface.
        val fontId =
            widgetBuilderMeta.context.resources.getIdentifier(
                fontName,
                "font",
                widgetBuilderMeta.context.packageName
            )
        if (fontId > 0) {
            // TextView.setTypeface(Typeface); takes 1 argument only as parameter,
            // so using ResourcesCompat.getFont(context,fontId) will return Typeface type  object
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }

        val viewDimensions = DimensionUtils.getViewDimensions(widgetBuilderMeta.viewCreationMeta.deviceDimensions, widget.component.style)
        // Unlike the rating bar, the excluded width is always subtracted, for every campaign type:
        // 500 minus 60 gives 440 px.
        viewDimensions.width -= toExclude.width
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Campaign Dimension: $viewDimensions" }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : toExclude: $toExclude" }

        // Any height from the style is replaced, so the view grows with its text and padding.
        viewDimensions.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val paddingSpacing = DimensionUtils.getPadding(textStyle.padding, widgetBuilderMeta.viewCreationMeta.deviceDimensions)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Padding: $paddingSpacing" }
        textView.setPadding(
            paddingSpacing.left,
            paddingSpacing.top,
            paddingSpacing.right,
            paddingSpacing.bottom
        )

        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Final Dimensions: $viewDimensions" }
        val layoutParams = LinearLayout.LayoutParams(viewDimensions.width, viewDimensions.height)
        applyLayoutParams(layoutParams, parentOrientation, textStyle)
        val spacing =
            DimensionUtils.getMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, baseWidgetStyle.margin)
        layoutParams.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)

        textView.layoutParams = layoutParams
        val backgPaddingSpacingground = GradientDrawable()
        // The fill color is set only when a background color exists; otherwise the drawable
        // carries just the optional border.
        if (textStyle.background?.color != null) {
            backgPaddingSpacingground.setColor(parseColor(textStyle.background.color))
        }
        if (textStyle.border != null) {
            applyBorder(textStyle.border, backgPaddingSpacingground, widgetBuilderMeta.densityScale)
        }
        applyBackground(textView, backgPaddingSpacingground)


        // Setting gravity

        val gravity = getGravity(textStyle.alignment)
        // An explicit alignment is OR-ed with Gravity.CENTER, so the text is also centered in the
        // direction the alignment leaves open.
        if (gravity != null) {
            textView.gravity = gravity or Gravity.CENTER
        } else {
            // stick to the center only in case if it is a good fit
            if (widgetBuilderMeta.payload.inAppType != "NON_INTRUSIVE" || widget.viewType == ViewType.FEEDBACK_TEXT) {
                textView.gravity = Gravity.CENTER
            }
        }

        textView.visibility = textStyle.visibility.toViewVisibility()

        // Setting number of lines
        if (textStyle.maxLines != -1) {
            textView.maxLines = textStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
        // The startFocus value itself is not read; being non-null is enough to report this view to
        // the caller.
        if (textStyle.startFocus != null) {
            updateStartFocusView(textView)
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return textView
    }
}
