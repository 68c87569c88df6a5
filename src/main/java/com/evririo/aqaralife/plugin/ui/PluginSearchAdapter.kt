/*
 * Renders searched plugin cards and keeps each card's action button in step with download, install
 * and installed-plugin state. Callers push three maps keyed by plugin id through the update
 * methods. Each update diffs the new map against the held one and refreshes only the rows whose id
 * changed. When a row is bound, convert looks up that plugin's entries in all three maps and
 * resolves one action state. The binder then shows the state and wires the click listeners.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.R
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView

class PluginSearchAdapter : BaseQuickAdapter<PluginInfoBean, BaseViewHolder>(R.layout.item_plugin_card) {
    private var onActionClickListener: ((PluginInfoBean, PluginOfficialListActionState) -> Unit)? = null
    private var onItemContentClickListener: ((PluginInfoBean) -> Unit)? = null
    /**
     * All three maps are keyed by pluginId; a plugin missing from a map gives null to the
     * resolver.
     */
    private var installedPlugins: Map<String, InstalledPluginEntity> = emptyMap()
    private var downloadTasks: Map<String, PluginDownloadTaskEntity> = emptyMap()
    private var installStates: Map<String, PluginInstallState> = emptyMap()

    override fun convert(holder: BaseViewHolder, item: PluginInfoBean) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val contentContainer = holder.getView<LinearLayout>(R.id.contentContainer)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val actionContainer = holder.getView<FrameLayout>(R.id.actionContainer)
        val actionLayout = holder.getView<LinearLayout>(R.id.actionLayout)
        val progressView = holder.getView<PluginListProgressActionView>(R.id.pluginListProgressView)

        // The state is recomputed on every bind from the current maps, so a row only reflects new
        // data after notifyItemChanged or a full refresh.
        val actionState = PluginOfficialListActionResolver.resolve(
            plugin = item,
            installedEntity = installedPlugins[item.pluginId],
            taskEntity = downloadTasks[item.pluginId],
            installState = installStates[item.pluginId],
        )

        PluginUiBinder.bindIcon(ivIcon, item.iconUrl)
        holder.setText(R.id.tvName, item.pluginName)
        // Falls back to description when pluginDesc is empty or whitespace only.
        holder.setText(
            R.id.tvDesc,
            item.pluginDesc.ifBlank { item.description },
        )

        // The listener field is read when the click happens, so a listener set after binding still
        // fires for these four views.
        ivIcon.clickWithFilter {
            onItemContentClickListener?.invoke(item)
        }
        contentContainer.clickWithFilter {
            onItemContentClickListener?.invoke(item)
        }
        tvName.clickWithFilter {
            onItemContentClickListener?.invoke(item)
        }
        tvDesc.clickWithFilter {
            onItemContentClickListener?.invoke(item)
        }

        // The action listener is passed by value at bind time, so rows bound before
        // setOnActionClickListener keep the old (possibly null) listener until rebound.
        PluginOfficialActionViewBinder.bind(
            item = item,
            actionState = actionState,
            actionContainer = actionContainer,
            actionView = tvState,
            downloadedView = actionLayout,
            progressView = progressView,
            onActionClick = onActionClickListener,
        )
    }

    private fun <T> collectChangedIds(
        currentMap: Map<String, T>,
        nextMap: Map<String, T>,
    ): Set<String> {
        val changedIds = linkedSetOf<String>()
        // Walks the union of keys; an id present in only one map compares against null and counts
        // as changed, e.g. current {a:x}, next {a:x, b:y} gives {b}. Values are compared with
        // equals, so entity equality decides what refreshes.
        currentMap.keys.plus(nextMap.keys).forEach { pluginId ->
            if (currentMap[pluginId] != nextMap[pluginId]) {
                changedIds += pluginId
            }
        }
        return changedIds
    }

    private fun notifyChangedItems(changedIds: Set<String>) {
        if (changedIds.isEmpty()) return
        // Scans every position, so one id that appears in several rows refreshes all of them.
        for (position in 0 until itemCount) {
            val pluginId = getItem(position)?.pluginId.orEmpty()
            if (pluginId in changedIds) {
                notifyItemChanged(position)
            }
        }
    }

    fun setOnActionClickListener(
        listener: (PluginInfoBean, PluginOfficialListActionState) -> Unit,
    ) {
        onActionClickListener = listener
    }

    fun setOnItemContentClickListener(
        listener: (PluginInfoBean) -> Unit,
    ) {
        onItemContentClickListener = listener
    }

    fun updateDownloadTasks(
        tasks: Map<String, PluginDownloadTaskEntity>,
    ) {
        // 这里只通知真正发生变化的列表项。
        val changedIds = collectChangedIds(downloadTasks, tasks)
        downloadTasks = tasks
        notifyChangedItems(changedIds)
    }

    fun updateInstallStates(
        states: Map<String, PluginInstallState>,
    ) {
        // 安装状态和下载状态都会参与按钮态计算，变化时仍只局部刷新对应项。
        val changedIds = collectChangedIds(installStates, states)
        installStates = states
        notifyChangedItems(changedIds)
    }

    fun updateInstalledPlugins(
        plugins: Map<String, InstalledPluginEntity>,
    ) {
        val changedIds = collectChangedIds(installedPlugins, plugins)
        installedPlugins = plugins
        notifyChangedItems(changedIds)
    }
}
