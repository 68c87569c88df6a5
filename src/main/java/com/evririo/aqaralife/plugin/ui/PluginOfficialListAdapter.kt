/*
 * Binds each official plugin row from its PluginInfoBean, and looks up that row's installed
 * record, download task and install state by pluginId in three maps held by the adapter. The
 * update methods replace those maps whole, diff the old map against the new one, and rebind only
 * the rows whose pluginId saw a changed value. In convert, the three lookups are combined into a
 * PluginOfficialListActionState that drives the action area. Taps on the icon, content, name and
 * description go to the content listener.
 */
package com.evririo.aqaralife.plugin.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.widget.PluginListProgressActionView

/**
 * 官方插件列表适配器。
 *
 * 输入：插件条目以及可选的下载任务与安装状态 Map。
 * 输出：渲染列表样式，并将点击事件回传给调用方。
 */
class PluginOfficialListAdapter :
    BaseQuickAdapter<PluginInfoBean, BaseViewHolder>(R.layout.vh_plugin_official_list) {

    private var onItemContentClickListener: ((PluginInfoBean) -> Unit)? = null
    /**
     * This listener is passed to PluginOfficialActionViewBinder by value at bind time, so a
     * listener set after rows are bound reaches them only once they are rebound.
     */
    private var onActionClickListener: ((PluginInfoBean, PluginOfficialListActionState) -> Unit)? = null
    /**
     * All three maps are keyed by pluginId, and a plugin missing from a map is looked up as null.
     */
    private var installedPlugins: Map<String, InstalledPluginEntity> = emptyMap()
    private var downloadTasks: Map<String, PluginDownloadTaskEntity> = emptyMap()
    private var installStates: Map<String, PluginInstallState> = emptyMap()

    fun setOnActionClickListener(listener: (PluginInfoBean, PluginOfficialListActionState) -> Unit) {
        onActionClickListener = listener
    }

    fun setOnItemContentClickListener(listener: (PluginInfoBean) -> Unit) {
        onItemContentClickListener = listener
    }

    fun updateDownloadTasks(tasks: Map<String, PluginDownloadTaskEntity>) {
        // The diff must run before the field is reassigned because it needs the previous map. The
        // assignment must come before the notify because rebound rows read the field in convert.
        val changedIds = collectChangedIds(downloadTasks, tasks)
        downloadTasks = tasks
        notifyChangedItems(changedIds)
    }

    fun updateInstallStates(states: Map<String, PluginInstallState>) {
        val changedIds = collectChangedIds(installStates, states)
        installStates = states
        notifyChangedItems(changedIds)
    }

    fun updateInstalledPlugins(plugins: Map<String, InstalledPluginEntity>) {
        val changedIds = collectChangedIds(installedPlugins, plugins)
        installedPlugins = plugins
        notifyChangedItems(changedIds)
    }

    override fun convert(holder: BaseViewHolder, item: PluginInfoBean) {
        val icon = holder.getView<ImageView>(R.id.iv_plugin_icon)
        val content = holder.getView<LinearLayout>(R.id.ll_plugin_content)
        val name = holder.getView<TextView>(R.id.tv_plugin_name)
        val desc = holder.getView<TextView>(R.id.tv_plugin_desc)
        // 缩略资源交给统一的 UI Binder 渲染，保证和推荐位列表的表现一致。
        PluginUiBinder.bindIcon(
            imageView = icon,
            iconUrl = item.iconUrl
        )
        holder.setText(R.id.tv_plugin_name, item.pluginName)
        // A blank pluginDesc falls back to description.
        holder.setText(R.id.tv_plugin_desc, item.pluginDesc.ifBlank { item.description })
        val statusTag = holder.getView<TextView>(R.id.tv_plugin_status_tag)
        val actionContainer = holder.getView<FrameLayout>(R.id.fl_plugin_action)
        val actionButtons = holder.getView<LinearLayout>(R.id.ll_plugin_action_buttons)
        val progressAction = holder.getView<PluginListProgressActionView>(R.id.pb_plugin_action)
        val state = PluginOfficialListActionResolver.resolve(
            plugin = item,
            installedEntity = installedPlugins[item.pluginId],
            taskEntity = downloadTasks[item.pluginId],
            installState = installStates[item.pluginId]
        )
        // The lambda reads the content listener at click time, so a listener set after binding
        // still applies.
        icon.clickWithFilter { onItemContentClickListener?.invoke(item) }
        content.clickWithFilter { onItemContentClickListener?.invoke(item) }
        name.clickWithFilter { onItemContentClickListener?.invoke(item) }
        desc.clickWithFilter { onItemContentClickListener?.invoke(item) }
        bindActionViews(
            item,
            state,
            actionContainer,
            statusTag,
            actionButtons,
            progressAction
        )
    }

    private fun bindActionViews(
        item: PluginInfoBean,
        state: PluginOfficialListActionState,
        actionContainer: FrameLayout,
        statusTag: TextView,
        actionButtons: LinearLayout,
        progressAction: PluginListProgressActionView
    ) {
        PluginOfficialActionViewBinder.bind(
            item,
            state,
            actionContainer,
            statusTag,
            actionButtons,
            progressAction,
            onActionClickListener
        )
    }

    /**
     * Scans every position and calls notifyItemChanged for each item whose pluginId is in the set;
     * an empty set returns before the scan.
     */
    private fun notifyChangedItems(changedIds: Set<String>) {
        if (changedIds.isEmpty()) {
            return
        }
        for (index in 0 until itemCount) {
            if (getItem(index)?.pluginId.orEmpty() in changedIds) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 只有值真正变化的业务 Map 才会触发对应 item 刷新，避免列表频繁整表 notify。
     */
    private fun <T> collectChangedIds(
        oldMap: Map<String, T>,
        newMap: Map<String, T>
    ): Set<String> {
        // Checks the union of keys, so an added or removed key also counts as a change. For
        // example, old {a=X, b=Y} and new {a=X, c=Z} yield {b, c}, since b becomes null and c was
        // null.
        return (oldMap.keys + newMap.keys).filterTo(linkedSetOf()) { pluginId ->
            oldMap[pluginId] != newMap[pluginId]
        }
    }
}
