/*
 * Holds the settings for one WebView page and can push its URL rules into the shared UrlWhitelist.
 * applyToWhitelist clears the whitelist and then adds domains, protocols and file patterns, so
 * each call replaces earlier rules rather than merging with them. createDefault sets only the
 * three whitelist fields; URL validation, hardware acceleration and the toolbar keep their
 * defaults of true.
 */
package com.drabevan.module.web.config

import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.security.UrlWhitelist

/**
 * WebView配置数据类
 */
data class WebViewConfig(
    val url: String? = null,
    val title: String? = null,
    val enableUrlValidation: Boolean = true,
    val enableHardwareAcceleration: Boolean = true,
    val showToolbar: Boolean = true,
    val webUICallback: WebUICallback? = null,
    val jsInterfaces: List<IJavascriptInterface> = emptyList(),
    val jsInterfaceKeys: List<String> = emptyList(),
    val allowedDomains: Set<String> = emptySet(),
    val allowedProtocols: Set<String> = emptySet(),
    val allowedFilePatterns: List<String> = emptyList()
) {
    
    /**
     * 应用配置到白名单
     */
    fun applyToWhitelist() {
        // This is a singleton, so the call changes global state; a config built with the empty
        // default collections leaves the whitelist fully cleared.
        val whitelist = UrlWhitelist.getInstance()
        
        // 清空现有配置
        whitelist.clearAll()
        
        // 添加配置的域名
        whitelist.addAllowedDomains(allowedDomains)
        
        // 添加配置的协议
        whitelist.addAllowedProtocols(allowedProtocols)
        
        // 添加文件模式
        allowedFilePatterns.forEach { pattern ->
            whitelist.addFilePattern(pattern)
        }
    }
    
    companion object {
        /**
         * 默认配置
         */
        @JvmStatic
        fun createDefault(): WebViewConfig {
            return WebViewConfig(
                allowedDomains = setOf(
                    "brand.example",
                    "brand-cn.example",
                    "home.brand-cn.example",
                    "cdn.brand.example",
                    "localhost",
                    "127.0.0.1"
                ),
                allowedProtocols = setOf("https", "http", "file"),
                allowedFilePatterns = listOf(
                    "^file:///android_asset/.*",
                    "^file:///data/data/.*"
                )
            )
        }
    }
}
