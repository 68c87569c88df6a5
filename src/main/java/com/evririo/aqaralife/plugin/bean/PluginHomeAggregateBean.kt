/*
 * Holds plugin lists in recommended, device control, service and other sections, plus meta; each
 * defaults to empty.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginHomeAggregateBean(
    val recommended: List<PluginInfoBean> = arrayListOf(),
    val deviceControl: List<PluginInfoBean> = arrayListOf(),
    val service: List<PluginInfoBean> = arrayListOf(),
    val other: List<PluginInfoBean> = arrayListOf(),
    val meta: PluginHomeMetaBean = PluginHomeMetaBean()
)
