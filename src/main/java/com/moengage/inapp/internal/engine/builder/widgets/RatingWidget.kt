/*
 * Builds the rating view for an in-app campaign widget: a plain star bar when the view type is
 * RATING, otherwise a custom icon bar. create sizes the bar from the widget's style and the device
 * dimensions, then applies layout params, margins, border and background before returning it. Only
 * the custom bar gets a change listener. That listener turns the picked rating into an icon value,
 * writes it into the widget's view action and hands the action to ActionHandler with the current
 * activity. Any throwable inside the listener is logged, so a failed cast or lookup only drops
 * that one change.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import com.moengage.core.internal.model.ViewDimensions
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.applyBackground
import com.moengage.inapp.internal.engine.applyBorder
import com.moengage.inapp.internal.engine.applyLayoutParams
import com.moengage.inapp.internal.engine.findViewAction
import com.moengage.inapp.internal.engine.parseColor
import com.moengage.inapp.internal.engine.setActionData
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import customrating.CustomRatingComponent
import dimension.DimensionUtils
import model.CampaignWidget
import model.WidgetBuilderMeta
import style.BaseRatingStyle
import style.CustomRatingStyle
import style.RatingStyle

internal class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.7.1_RatingWidget"

    /**
     * Wraps onRatingChanged in a RatingBar listener so that every rating change on this bar runs
     * the action lookup for the given widget.
     */
    private fun attachRatingChangeListener(ratingBar: MoECustomRatingBar, widget: CampaignWidget) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        ratingBar.setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener { bar, rating, fromUser ->
            onRatingChanged(widget, bar, rating, fromUser)
        })
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }

    /**
     * Runs on each rating change and stops early, with a log line, when there is no view action,
     * no icon for the rating, or no current activity. Only when all three are present does it
     * dispatch the action.
     */
    private fun onRatingChanged(
        widget: CampaignWidget,
        ratingBar: RatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        try {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating" }
            val viewAction = findViewAction(widget.actions)
            if (viewAction == null) {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null." }
                return
            }
            val customRatingComponent = widget.component as CustomRatingComponent
            // The rating is truncated to an Int before the lookup, so 4.0 looks up 4. The custom
            // bar uses a step size of 1, so ratings arrive as whole numbers.
            val ratingIcon = customRatingComponent.ratingIcons[rating.toInt()]
            if (ratingIcon == null) {
                widgetBuilderMeta.sdkInstance.logger.log(1) { "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating" }
                return
            }

            // The chosen icon's value is passed into the view action's actions before dispatch, so
            // the handler receives the rating the user picked.
            setActionData(viewAction.actions, ratingIcon.value)
            // The action handler is built from the activity currently held by InAppModuleManager.
            // If none is set, the change is logged and ignored.
            val activity = InAppModuleManager.currentInstanceActivity
            if (activity == null) {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                return
            }
            ActionHandler(activity, widgetBuilderMeta.sdkInstance)
                .onActionPerformed(
                    inAppView,
                    viewAction,
                    widgetBuilderMeta.payload
                )
        } catch (e: Throwable) {
            widgetBuilderMeta.sdkInstance.logger.log(1, e) { " $tag setOnCustomRatingBarChangeListener() : " }
        }
    }


    /**
     * Picks the bar type from viewType. The cast of the component's style must match that type
     * (RatingStyle or CustomRatingStyle), or a ClassCastException leaves this method.
     */
    fun create(
        widget: CampaignWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimensions
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create rating widget: $widget, viewType: $viewType" }
        val ratingBar: BaseRatingBar
        val baseWidgetStyle: BaseRatingStyle
        val viewDimensions: ViewDimensions
        if (viewType == ViewType.RATING) {
            val moERatingBar = MoERatingBar(widgetBuilderMeta.context)
            ratingBar = moERatingBar
            val widgetStyle = widget.component.style
            baseWidgetStyle = widgetStyle as RatingStyle
            ratingBar.numStars = baseWidgetStyle.numberOfStars
            // A half step lets the bar settle on values such as 3.5; otherwise only whole stars
            // are possible.
            if (baseWidgetStyle.isHalfStepAllowed) {
                ratingBar.stepSize = 0.5f
            } else {
                ratingBar.stepSize = 1f
            }
            moERatingBar.setColor(parseColor(baseWidgetStyle.color))
            // Width comes from DimensionUtils. Height is the style height scaled by density and
            // truncated, so 40 at 2.75 gives 110 px.
            viewDimensions = ViewDimensions(
                DimensionUtils.getViewDimensions(widgetBuilderMeta.viewCreationMeta.deviceDimensions, baseWidgetStyle).width,
                (baseWidgetStyle.height * widgetBuilderMeta.densityScale).toInt()
            )
        } else {
            // Every view type other than RATING lands here and gets a STAR-type custom bar whose
            // icons come from the CustomRatingComponent.
            val ratingBarChangeListener = MoECustomRatingBar(widgetBuilderMeta.context, RatingType.STAR)
            ratingBar = ratingBarChangeListener
            val widgetStyle = widget.component.style
            baseWidgetStyle = widgetStyle as CustomRatingStyle
            ratingBar.numStars = baseWidgetStyle.numberOfStars
            ratingBar.stepSize = 1f
            val customRatingComponent = widget.component as CustomRatingComponent
            ratingBarChangeListener.setRatingIcons(customRatingComponent.ratingIcons)
            viewDimensions = ViewDimensions(
                DimensionUtils.getViewDimensions(widgetBuilderMeta.viewCreationMeta.deviceDimensions, baseWidgetStyle).width,
                (baseWidgetStyle.height * widgetBuilderMeta.densityScale).toInt()
            )
            // The listener is attached only on this branch, so the plain star bar built above
            // reacts to no rating change from this class.
            attachRatingChangeListener(ratingBarChangeListener, widget)
        }

        // Makes the bar interactive, so that touches change the rating and fire the listener.
        ratingBar.setIsIndicator(false)
        // Only non-intrusive campaigns lose the excluded width: 600 px wide with 80 to exclude
        // gives 520 px.
        if (widgetBuilderMeta.payload.inAppType == "NON_INTRUSIVE") {
            viewDimensions.width -= toExclude.width
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Campaign dimensions: $viewDimensions" }
        val layoutParams = LinearLayout.LayoutParams(viewDimensions.width, viewDimensions.height)
        applyLayoutParams(layoutParams, parentOrientation, baseWidgetStyle)

        val dimensions =
            DimensionUtils.getMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, baseWidgetStyle.margin)
        layoutParams.setMargins(
            dimensions.left,
            dimensions.top,
            dimensions.right,
            dimensions.bottom
        )
        ratingBar.layoutParams = layoutParams
        // The drawable gets a border only when the style has one. No fill color is set here before
        // it becomes the bar's background.
        val drawable = GradientDrawable()
        if (baseWidgetStyle.border != null) {
            applyBorder(baseWidgetStyle.border, drawable, widgetBuilderMeta.densityScale)
        }
        applyBackground(ratingBar, drawable)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return ratingBar
    }
}
