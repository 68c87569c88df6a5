/*
 * Pairs the merged plugin bean with the list action state that resolve chose.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.bean.PluginInfoBean

data class PluginInstalledListResolvedState(
    val actionPlugin: PluginInfoBean,
    val actionState: PluginOfficialListActionState
)
