/*
 * Holds the shared builder metadata for widget builders and copies a component's text onto a
 * TextView with all-caps turned off.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.widget.TextView
import model.WidgetBuilderMeta
import model.WidgetComponent

internal abstract class BaseWidget(val widgetBuilderMeta: WidgetBuilderMeta) {

    fun bindText(view: TextView, component: WidgetComponent) {
        view.text = component.text
        view.isAllCaps = false
    }
}
