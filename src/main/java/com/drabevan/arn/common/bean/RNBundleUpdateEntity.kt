/*
 * Describes one plugin bundle update: the models it serves, its plugin type, the plugin package,
 * its id and label, all as mutable fields with non-null defaults.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
class RNBundleUpdateEntity{
    var models = emptyList<String>()
    /**
     * 插件类型标识: <br/>
     * 1=device来源的插件 <br/>
     * 2=function来源的插件 <br/>
     * 3=基础库插件 <br/>
     */
    var pluginType: Int = TYPE_PLUGIN_DEVICE
    /**
     * 插件包载体
     */
    var plugin = RNBundlePluginUpdateEntity()
    /**
     * 插件id
     */
    var bundleId: String = ""
    var label: String = ""

    override fun toString(): String {
        return "RNBundleUpdateEntity(models=$models, pluginType=$pluginType, plugin=$plugin, bundleId='$bundleId', label='$label')"
    }

    /**
     * The three values pluginType may take; a new instance starts as a device plugin.
     */
    companion object {
        //设备插件
        const val TYPE_PLUGIN_DEVICE = 1

        //功能插件
        const val TYPE_PLUGIN_FUNCTION = 2

        // 基础库插件
        const val TYPE_PLUGIN_BASE = 3
    }


}
