/*
 * Toolbar that shows the agent's name. bindViews caches the name TextView and then runs
 * setupViews, and setAgentName sets the text and sends a focus accessibility event for it.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import base.BaseToolBar
import views.ViewIds

class CobrowseToolBar(context: Context, attrs: AttributeSet) : BaseToolBar(context, attrs) {

    private var agentNameTxt: TextView? = null

    override fun bindViews() {
        agentNameTxt = findViewById(ViewIds.agent_name)

        setupViews()
    }

    override fun setAgentName(agentName: String) {
        // The view is looked up again, so the name is set even when bindViews has not yet run.
        agentNameTxt = findViewById(ViewIds.agent_name)
        agentNameTxt?.text = agentName
        agentNameTxt?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun refreshViews() {
        refreshToolbar()
    }

    override fun setupViews() {
        setupToolbar()
    }
}
