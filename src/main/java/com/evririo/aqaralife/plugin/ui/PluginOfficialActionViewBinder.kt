/*
 * Renders the action column of one official plugin list row from a PluginOfficialListActionState.
 * bind first hides all three candidate views and clears their listeners and their clickable and
 * focusable flags. It then shows the one view that fits the state. Where the state is actionable,
 * the click handler is attached to the container and reports the item together with the state it
 * was bound with. Verifying and Extracting go through bindBusyAction, which shows a disabled text
 * view and leaves the container with no handler.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.R
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView

/**
 * 官方插件列表操作列绑定器。
 */
object PluginOfficialActionViewBinder {

    /**
     * onActionClick may be null; interactive states still make the container clickable, but a tap
     * then does nothing.
     */
    fun bind(
        item: PluginInfoBean,
        actionState: PluginOfficialListActionState,
        actionContainer: FrameLayout,
        actionView: TextView,
        downloadedView: LinearLayout,
        progressView: PluginListProgressActionView,
        onActionClick: ((PluginInfoBean, PluginOfficialListActionState) -> Unit)?
    ) {
        // Everything is reset first because the same views can be bound again with another state;
        // without this, a view or listener from the earlier state would stay visible or active.
        actionView.visibility = View.GONE
        downloadedView.visibility = View.GONE
        progressView.visibility = View.GONE
        actionContainer.setOnClickListener(null)
        actionView.setOnClickListener(null)
        downloadedView.setOnClickListener(null)
        progressView.setOnClickListener(null)
        actionContainer.isClickable = false
        actionContainer.isFocusable = false
        // Re-enabling is needed because bindBusyAction disables actionView; a later Get or Update
        // bind would otherwise show a disabled button.
        actionView.isEnabled = true
        actionView.isClickable = false
        actionView.isFocusable = false
        downloadedView.isClickable = false
        downloadedView.isFocusable = false
        progressView.isClickable = false
        progressView.isFocusable = false

        when (actionState) {
            PluginOfficialListActionState.Get -> {
                actionView.visibility = View.VISIBLE
                actionView.setBackgroundResource(R.drawable.plugin_store_list_action_background_selector)
                actionView.setTextColor(ContextCompat.getColor(actionView.context, R.color.pluginMainText))
                actionView.text = actionView.context.getString(R.string.plugin_detail_action_get)
                actionContainer.isClickable = true
                // The lambda captures this call's item and actionState, so a tap reports the state
                // at bind time, e.g. Downloading(40), until bind runs again.
                actionContainer.clickWithFilter {
                    onActionClick?.invoke(item, actionState)
                }
            }

            PluginOfficialListActionState.Downloaded -> {
                downloadedView.visibility = View.VISIBLE
                actionContainer.isClickable = true
                // Only the container gets a handler here; downloadedView keeps the null listener
                // set during the reset.
                actionContainer.clickWithFilter {
                    onActionClick?.invoke(item, actionState)
                }
            }

            is PluginOfficialListActionState.Update -> {
                actionView.visibility = View.VISIBLE
                actionView.setBackgroundResource(R.drawable.plugin_store_list_action_background_selector)
                actionView.setTextColor(ContextCompat.getColor(actionView.context, R.color.pluginMainText))
                actionView.text = actionView.context.getString(R.string.plugin_detail_action_update)
                actionContainer.isClickable = true
                actionContainer.clickWithFilter {
                    onActionClick?.invoke(item, actionState)
                }
            }

            is PluginOfficialListActionState.Downloading -> {
                progressView.visibility = View.VISIBLE
                // Downloading passes completed = false and Paused passes true, each with its own
                // progressPercent unchanged.
                progressView.bind(actionState.progressPercent, completed = false)
                actionContainer.isClickable = true
                actionContainer.clickWithFilter {
                    onActionClick?.invoke(item, actionState)
                }
            }

            is PluginOfficialListActionState.Paused -> {
                progressView.visibility = View.VISIBLE
                progressView.bind(actionState.progressPercent, completed = true)
                actionContainer.isClickable = true
                actionContainer.clickWithFilter {
                    onActionClick?.invoke(item, actionState)
                }
            }

            // No handler is attached here, so the container stays non-clickable from the reset.
            PluginOfficialListActionState.Verifying ->
                bindBusyAction(
                    actionView = actionView,
                    text = actionView.context.getString(R.string.plugin_detail_action_verifying)
                )

            PluginOfficialListActionState.Extracting ->
                bindBusyAction(
                    actionView = actionView,
                    text = actionView.context.getString(R.string.plugin_detail_action_extracting)
                )
        }
    }

    /**
     * Shows actionView disabled in pluginStoreActionDisabledText over the same background selector
     * used by Get and Update.
     */
    private fun bindBusyAction(actionView: TextView, text: String) {
        actionView.visibility = View.VISIBLE
        actionView.isEnabled = false
        actionView.setBackgroundResource(R.drawable.plugin_store_list_action_background_selector)
        actionView.setTextColor(ContextCompat.getColor(actionView.context, R.color.pluginStoreActionDisabledText))
        actionView.text = text
        actionView.setOnClickListener(null)
    }
}
