/*
 * Backs the installed-plugins list. Each InstalledPluginEntity row is combined with four maps
 * keyed by pluginId: latest versions, plugin summaries, download tasks and install states. For
 * each row, convert asks PluginInstalledListActionResolver for an action model and uses it to bind
 * the subtitle, the icon, the action area and the swipe-to-delete controls. Each update method
 * replaces its whole map, compares it with the previous map by key, and notifies only the rows
 * whose pluginId changed. Download-task and install-state changes carry a payload, so only the
 * subtitle and action area are rebound. Version and summary changes rebind the whole row. A key
 * missing from a new map counts as a change, so callers must always pass complete maps.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginLatestVersionBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView
import com.evririo.aqaralife.plugin.widget.PluginSwipeActionLayout

class PluginInstalledAdapter : BaseQuickAdapter<InstalledPluginEntity, BaseViewHolder>(R.layout.item_plugin_installed) {
    /**
     * Receives the pluginId of a row whose main area was tapped while its delete action was
     * hidden.
     */
    var onContentClickListener: ((String) -> Unit)? = null
    /**
     * Receives the row entity and the action model that was resolved when the row was last bound.
     */
    var onActionClickListener: ((InstalledPluginEntity, PluginInstalledListResolvedState) -> Unit)? = null
    /**
     * Receives the pluginId and then the pluginName.
     */
    var onDeleteClickListener: ((String, String) -> Unit)? = null
    private var latestVersions: Map<String, PluginLatestVersionBean> = emptyMap()
    private var pluginSummaries: Map<String, PluginInfoBean> = emptyMap()
    private var downloadTasks: Map<String, PluginDownloadTaskEntity> = emptyMap()
    private var installStates: Map<String, PluginInstallState> = emptyMap()

    override fun convert(holder: BaseViewHolder, item: InstalledPluginEntity) {
        val swipeLayout = holder.getView<PluginSwipeActionLayout>(R.id.everyRootCell)
        val deleteButton = holder.getView<View>(R.id.clDeleteGroup)
        val layoutTopAction = holder.getView<View>(R.id.layoutTopAction)
        val textTitle = holder.getView<TextView>(R.id.textTitle)
        val textVersion = holder.getView<TextView>(R.id.textVersion)
        val imgIcon = holder.getView<ImageView>(R.id.imgIcon)
        val layoutAction = holder.getView<FrameLayout>(R.id.layoutAction)
        val textAction = holder.getView<TextView>(R.id.textAction)
        val layoutActionContent = holder.getView<LinearLayout>(R.id.layoutActionContent)
        val progressAction = holder.getView<PluginListProgressActionView>(R.id.progressAction)
        // Rows are recycled, so a swipe left open on an earlier item is closed before the new item
        // is bound.
        swipeLayout.reset()
        // Any of the four lookups may be null when its map has no entry for this pluginId.
        val actionModel = PluginInstalledListActionResolver.resolve(
            installedPlugin = item,
            latestVersion = latestVersions[item.pluginId],
            task = downloadTasks[item.pluginId],
            installState = installStates[item.pluginId],
            basePluginInfo = pluginSummaries[item.pluginId],
        )
        textTitle.text = item.pluginName
        textVersion.text = buildSubtitle(
            context = holder.itemView.context,
            installedPlugin = item,
            latestVersion = latestVersions[item.pluginId],
            installedPluginActionState = actionModel.actionState
        )
        PluginUiBinder.bindIcon(imgIcon, actionModel.actionPlugin.iconUrl)
        layoutTopAction.clickWithFilter {
            // When the delete action is revealed, a tap only closes the swipe and does not open
            // the content.
            if (swipeLayout.isActionRevealed()) {
                swipeLayout.close(animated = true)
                return@clickWithFilter
            }
            onContentClickListener?.invoke(item.pluginId)
        }
        deleteButton.clickWithFilter {
            swipeLayout.close(animated = true)
            onDeleteClickListener?.invoke(item.pluginId, item.pluginName)
        }
        PluginOfficialActionViewBinder.bind(
            item = actionModel.actionPlugin,
            actionState = actionModel.actionState,
            actionContainer = layoutAction,
            actionView = textAction,
            downloadedView = layoutActionContent,
            progressView = progressAction
        ) { _, _ ->
            onActionClickListener?.invoke(item, actionModel)
        }
    }

    override fun convert(holder: BaseViewHolder, item: InstalledPluginEntity, payloads: List<Any>) {
        // Task and install-state updates send this payload. Only the subtitle and action views are
        // rebound, so title, icon and click handlers stay as they were.
        if (payloads.contains(PAYLOAD_ACTION_STATE)) {
            bindActionState(holder, item)
            return
        }
        super.convert(holder, item, payloads)
    }

    fun updateDownloadTasks(tasks: Map<String, PluginDownloadTaskEntity>) {
        val changedPluginIds = collectChangedIds(downloadTasks, tasks)
        // The map is assigned before notifying, so the rebind triggered by the notify reads the
        // new values.
        downloadTasks = tasks
        notifyChangedItems(changedPluginIds, payload = PAYLOAD_ACTION_STATE)
    }

    fun updateInstallStates(states: Map<String, PluginInstallState>) {
        val changedPluginIds = collectChangedIds(installStates, states)
        installStates = states
        notifyChangedItems(changedPluginIds, payload = PAYLOAD_ACTION_STATE)
    }

    fun updateLatestVersions(versions: Map<String, PluginLatestVersionBean>) {
        val changedPluginIds = collectChangedIds(latestVersions, versions)
        latestVersions = versions
        // No payload is sent, so the row goes through a full convert. The version or summary can
        // change both the subtitle size and the action plugin whose icon is bound.
        notifyChangedItems(changedPluginIds)
    }

    fun updatePluginSummaries(summaries: Map<String, PluginInfoBean>) {
        val changedPluginIds = collectChangedIds(pluginSummaries, summaries)
        pluginSummaries = summaries
        notifyChangedItems(changedPluginIds)
    }

    private fun bindActionState(holder: BaseViewHolder, item: InstalledPluginEntity) {
        val textVersion = holder.getView<TextView>(R.id.textVersion)
        val layoutAction = holder.getView<FrameLayout>(R.id.layoutAction)
        val textAction = holder.getView<TextView>(R.id.textAction)
        val layoutActionContent = holder.getView<LinearLayout>(R.id.layoutActionContent)
        val progressAction = holder.getView<PluginListProgressActionView>(R.id.progressAction)
        // This repeats the resolve call in convert, so both bind paths produce the same model.
        // Keep the two in step when changing either one.
        val actionModel = PluginInstalledListActionResolver.resolve(
            installedPlugin = item,
            latestVersion = latestVersions[item.pluginId],
            task = downloadTasks[item.pluginId],
            installState = installStates[item.pluginId],
            basePluginInfo = pluginSummaries[item.pluginId],
        )
        textVersion.text = buildSubtitle(
            context = holder.itemView.context,
            installedPlugin = item,
            latestVersion = latestVersions[item.pluginId],
            installedPluginActionState = actionModel.actionState
        )
        PluginOfficialActionViewBinder.bind(
            item = actionModel.actionPlugin,
            actionState = actionModel.actionState,
            actionContainer = layoutAction,
            actionView = textAction,
            downloadedView = layoutActionContent,
            progressView = progressAction
        ) { _, _ ->
            onActionClickListener?.invoke(item, actionModel)
        }
    }

    /**
     * For example, version 1.2.0 in the Downloaded state gives "v1.2.0 · " plus the
     * disabled-status string. In any other state, a latest packageSize of 0 with an installed size
     * of 2,048,000 gives "v1.2.0 · " plus a short size of about 2 MB.
     */
    private fun buildSubtitle(
        context: Context,
        installedPlugin: InstalledPluginEntity,
        latestVersion: PluginLatestVersionBean?,
        installedPluginActionState: PluginOfficialListActionState,
    ): String {
        val subtitle = StringBuilder("v${installedPlugin.version}")
        // The Downloaded state returns early, so its subtitle never shows a size.
        if (installedPluginActionState is PluginOfficialListActionState.Downloaded) {
            subtitle.append(" · ")
            subtitle.append(context.getString(R.string.plugin_installed_status_disabled))
            return subtitle.toString()
        }
        // A size of zero or below, or a null size, is skipped. The latest version's size is
        // preferred over the installed one. If neither is usable, the subtitle is just the
        // version.
        val displaySize = latestVersion?.packageSize?.takeIf { it > 0L }
            ?: installedPlugin.packageSize?.takeIf { it > 0L }
        if (displaySize != null) {
            subtitle.append(" · ")
            subtitle.append(Formatter.formatShortFileSize(context, displaySize))
        }
        return subtitle.toString()
    }

    /**
     * Walks the union of both key sets and compares values with equals, so added, removed and
     * changed entries are all reported. For example, old {a:x, b:y} and new {b:y2, c:z} give {a,
     * b, c}.
     */
    private fun <T : Any> collectChangedIds(oldMap: Map<String, T>, newMap: Map<String, T>): Set<String> {
        val changedIds = linkedSetOf<String>()
        val allKeys = oldMap.keys + newMap.keys
        allKeys.forEach { pluginId ->
            if (oldMap[pluginId] == newMap[pluginId]) {
                return@forEach
            }
            changedIds.add(pluginId)
        }
        return changedIds
    }

    private fun notifyChangedItems(changedIds: Set<String>, payload: Any? = null) {
        if (changedIds.isEmpty()) {
            return
        }
        // Scans every position each time it runs. If several rows share a changed pluginId, each
        // of them is notified.
        for (position in 0 until itemCount) {
            val pluginId = getItem(position)?.pluginId.orEmpty()
            if (!changedIds.contains(pluginId)) {
                continue
            }
            // Without a payload, the whole row is rebound through convert. With a payload, the
            // payload-aware convert above handles the update.
            if (payload == null) {
                notifyItemChanged(position)
            } else {
                notifyItemChanged(position, payload)
            }
        }
    }

    private companion object {
        const val PAYLOAD_ACTION_STATE = "payload_action_state"
    }
}
