package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.ui.PluginOfficialListActionState

/**
 * 切换插件弹窗候选项。
 */
data class PluginSwitchCandidate(
    val plugin: PluginInfoBean,
    val actionState: PluginOfficialListActionState
)
