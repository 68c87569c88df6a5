/*
 * Groups the market page's banners with its recommended and official plugin lists, all empty by
 * default.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginMarketPageBean(
        val banners: List<BannerBean> = arrayListOf(),
        val recommendPlugins: List<PluginInfoBean> = arrayListOf(),
        val officialPlugins: List<PluginInfoBean> = arrayListOf()
)
