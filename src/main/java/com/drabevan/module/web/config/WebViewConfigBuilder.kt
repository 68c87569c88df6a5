/*
 * Builds a WebViewConfig through chained calls, starting from a blank config (create) or a preset
 * one (createDefault). The builder holds one config value. Each setter replaces it with a copy
 * that has one field changed, then returns the builder so calls can chain. Calls take effect in
 * order and the last write to a field wins, so a later enableUrlValidation(true) undoes an earlier
 * allowAllDomains. build returns the current value, while buildAndApply first pushes it into the
 * whitelist.
 */
package com.drabevan.module.web.config

import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface

/**
 * WebView 配置构建器
 *
 * 提供建造者模式来创建和配置 WebViewConfig
 */
class WebViewConfigBuilder private constructor() {

    /**
     * Each setter replaces this with a copy rather than changing it in place; build and
     * buildAndApply return whatever it holds at that moment.
     */
    private var config: WebViewConfig = WebViewConfig()

    companion object {
        /**
         * 创建新的构建器实例
         */
        @JvmStatic
        fun create(): WebViewConfigBuilder = WebViewConfigBuilder()

        /**
         * 创建默认配置的构建器
         */
        @JvmStatic
        fun createDefault(): WebViewConfigBuilder {
            // The companion can reach this private field, so the preset replaces the blank config
            // before any setter runs.
            return WebViewConfigBuilder().apply {
                config = WebViewConfig.createDefault()
            }
        }
    }

    /**
     * 设置标题
     */
    fun title(title: String) = apply {
        config = config.copy(title = title)
    }

    /**
     * 设置要加载的URL
     */
    fun url(url: String) = apply {
        config = config.copy(url = url)
    }

    /**
     * 设置 WebUI 回调函数
     */
    fun webUICallback(callback: WebUICallback) = apply {
        config = config.copy(webUICallback = callback)
    }

    /**
     * 设置是否显示工具栏
     */
    fun showToolbar(show: Boolean) = apply {
        config = config.copy(showToolbar = show)
    }

    /**
     * 设置允许的域名列表
     */
    fun domains(domains: Set<String>) = apply {
        config = config.copy(allowedDomains = domains)
    }

    /**
     * 添加域名
     */
    fun addDomain(domain: String) = apply {
        // allowedDomains is a Set, so adding a domain that is already present changes nothing;
        // adding "a.com" twice leaves one entry.
        val updatedDomains = config.allowedDomains + domain
        config = config.copy(allowedDomains = updatedDomains)
    }

    /**
     * 添加多个域名
     */
    fun addDomains(domains: Collection<String>) = apply {
        val updatedDomains = config.allowedDomains + domains
        config = config.copy(allowedDomains = updatedDomains)
    }

    /**
     * 移除域名
     */
    fun removeDomain(domain: String) = apply {
        // Removing a domain that is absent leaves the set unchanged.
        val updatedDomains = config.allowedDomains - domain
        config = config.copy(allowedDomains = updatedDomains)
    }

    /**
     * 允许所有域名 (关闭URL验证)
     */
    fun allowAllDomains() = apply {
        // Only turns URL validation off and keeps the domain set, so turning validation back on
        // puts the same domains into force again.
        config = config.copy(enableUrlValidation = false)
    }

    /**
     * 设置允许的协议列表
     */
    fun protocols(protocols: Set<String>) = apply {
        config = config.copy(allowedProtocols = protocols)
    }

    /**
     * 添加允许的协议
     */
    fun addProtocol(protocol: String) = apply {
        val updatedProtocols = config.allowedProtocols + protocol
        config = config.copy(allowedProtocols = updatedProtocols)
    }

    /**
     * 设置允许的文件路径模式列表
     */
    fun filePatterns(patterns: List<String>) = apply {
        config = config.copy(allowedFilePatterns = patterns)
    }

    /**
     * 添加允许的文件路径模式
     */
    fun addFilePattern(pattern: String) = apply {
        // Patterns are a List, so duplicates are kept in call order.
        val updatedPatterns = config.allowedFilePatterns + pattern
        config = config.copy(allowedFilePatterns = updatedPatterns)
    }

    /**
     * 设置JavaScript接口列表
     */
    fun jsInterfaces(jsInterfaces: List<IJavascriptInterface>) = apply {
        config = config.copy(jsInterfaces = jsInterfaces)
    }

    /**
     * 添加JavaScript接口
     */
    fun addJsInterface(jsInterface: IJavascriptInterface) = apply {
        // Interfaces are a List, so adding the same one twice keeps two entries.
        val updatedInterfaces = config.jsInterfaces + jsInterface
        config = config.copy(jsInterfaces = updatedInterfaces)
    }

    /**
     * 添加多个JavaScript接口
     */
    fun addJsInterfaces(jsInterfaces: Collection<IJavascriptInterface>) = apply {
        val updatedInterfaces = config.jsInterfaces + jsInterfaces
        config = config.copy(jsInterfaces = updatedInterfaces)
    }

    /**
     * 移除JavaScript接口
     */
    fun removeJsInterface(jsInterface: IJavascriptInterface) = apply {
        // Drops every entry equal to the argument, so after adding x twice, one call removes both
        // copies.
        val updatedInterfaces = config.jsInterfaces.filter { it != jsInterface }
        config = config.copy(jsInterfaces = updatedInterfaces)
    }

    /**
     * 设置JavaScript接口名称列表
     */
    fun jsInterfaceKeys(keys: List<String>) = apply {
        // Keys are held apart from jsInterfaces, and nothing here keeps the two lists matched in
        // length or order.
        config = config.copy(jsInterfaceKeys = keys)
    }

    /**
     * 添加JavaScript接口名称
     */
    fun addJsInterfaceKey(key: String) = apply {
        val updatedNames = config.jsInterfaceKeys + key
        config = config.copy(jsInterfaceKeys = updatedNames)
    }

    /**
     * 添加多个JavaScript接口名称
     */
    fun addJsInterfaceKeys(keys: Collection<String>) = apply {
        val updatedNames = config.jsInterfaceKeys + keys
        config = config.copy(jsInterfaceKeys = updatedNames)
    }

    /**
     * 清除所有JavaScript接口名称
     */
    fun clearJsInterfaceKeys() = apply {
        config = config.copy(jsInterfaceKeys = emptyList<String>())
    }

    /**
     * 启用/禁用URL验证
     */
    fun enableUrlValidation(enable: Boolean) = apply {
        config = config.copy(enableUrlValidation = enable)
    }

    /**
     * 启用/禁用硬件加速
     */
    fun enableHardwareAcceleration(enable: Boolean) = apply {
        config = config.copy(enableHardwareAcceleration = enable)
    }

    /**
     * 清除所有JavaScript接口
     */
    fun clearJsInterfaces() = apply {
        config = config.copy(jsInterfaces = emptyList())
    }

    /**
     * 配置为开发调试模式
     */
    fun forDevelopmentDebug() = apply {
        // Has the same effect as allowAllDomains and changes no other field.
        config = config.copy(enableUrlValidation = false)
    }

    /**
     * 构建配置对象
     */
    fun build(): WebViewConfig {
        return config
    }

    /**
     * 构建配置对象并应用到白名单
     */
    fun buildAndApply(): WebViewConfig {
        // The config is applied to the whitelist before it is returned, so every setter the
        // whitelist should see must run before this call.
        config.applyToWhitelist()
        return config
    }
}
