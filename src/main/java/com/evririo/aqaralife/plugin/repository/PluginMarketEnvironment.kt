/*
 * Builds marketplace endpoint URLs on top of a gateway base chosen anew at each access, and
 * reports which market mode and data mode apply. Each URL method joins baseUrl with a fixed path
 * and fragment, so a change to the system property or environment flag takes effect on the next
 * call.
 */
package com.evririo.aqaralife.plugin.repository

import com.evririo.aqara.location.repository.BaseUrlManager

class PluginMarketEnvironment {

    private val PLUGIN_BASE_URL_TEST = "https://uat-gw-builder.example"
    private val PLUGIN_BASE_URL_PRODUCT = "https://gw-builder.example"

    /**
     * A non-blank property wins over the environment check and loses its trailing slashes, so
     * joined paths never get a double slash.
     */
    private val baseUrl: String
        get() {
            // The app.cloud.url setting points the market at another gateway (the cloud stand-in).
            System.getProperty("app.cloud.url")?.takeIf { it.isNotBlank() }?.let { return it.trimEnd('/') }
            return if (BaseUrlManager.getInstance().isTestOrDebugEnv) {
                PLUGIN_BASE_URL_TEST
            } else {
                PLUGIN_BASE_URL_PRODUCT
            }
        }

    fun pluginsUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins#url_ignore"
    }

    /**
     * pluginId is inserted without encoding.
     */
    fun pluginDetailUrl(pluginId: String): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins/${pluginId}#url_ignore"
    }

    fun homeAggregateUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/homeAggregate#url_ignore"
    }

    fun bannersUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins/banners#url_ignore"
    }

    fun deviceTypesUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins/device-types#url_ignore"
    }

    fun latestPublishedVersionsUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins/latest-published-versions#url_ignore"
    }

    fun downloadUrl(): String {
        return "${baseUrl}/marketplace/open/api/v1/plugins/getDownloadUrl#url_ignore"
    }

    /** Follows the gateway choice of [baseUrl]. */
    fun currentMarketMode(): PluginMarketMode {
        return if (BaseUrlManager.getInstance().isTestOrDebugEnv) PluginMarketMode.TESTING else PluginMarketMode.PUBLISHED
    }

    /**
     * The function suspends but returns the constant REMOTE.
     */
    suspend fun resolveDataMode(): PluginMarketDataMode {
        return PluginMarketDataMode.REMOTE
    }
}
