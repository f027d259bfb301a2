/*
 * Creates a video widget view by delegating to a new VideoNudgeBuilder. The builder is given the
 * shared metadata and widget, plus the parent orientation, the width to exclude and the primary
 * container held since construction. Nothing else is added to the view it returns.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimensions
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.enums.Orientation
import model.CampaignWidget
import model.WidgetBuilderMeta

internal class VideoWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout,
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.7.1_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class)
    fun create(
        widget: CampaignWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimensions
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create(): will create video view" }

        return VideoNudgeBuilder(widgetBuilderMeta, widget).createView(
            parentOrientation,
            primaryContainer,
            toExclude
        )

    }
}
