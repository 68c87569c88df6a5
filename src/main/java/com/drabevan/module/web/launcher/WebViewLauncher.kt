/*
 * Static entry point that changes the URL whitelist and opens web screens. Protocol changes go
 * straight to the UrlWhitelist singleton, while domain changes, reset and whitelist configuration
 * each start a fresh default WebViewConfigBuilder and end with buildAndApply. Launch methods first
 * apply a config's whitelist rules, then pass its URL and flags to WebFragment or WebActivity.
 * Builder-lambda overloads build a config from defaults and delegate to the config overloads.
 */
package com.drabevan.module.web.launcher

import android.content.Context
import android.util.Log
import com.drabevan.module.web.config.WebViewConfig
import com.drabevan.module.web.config.WebViewConfigBuilder
import com.drabevan.module.web.security.UrlWhitelist
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.module.web.ui.WebFragment

/**
 * WebView模块入口类
 *
 * 提供统一的APIURL白名单管理和WebView启动功能。
 * 外部模块通过此类来配置WebView并启动WebView界面。
 */
object WebViewLauncher {

    // ==================== 白名单配置 ====================

    /**
     * 添加允许的协议到白名单
     *
     * @param protocol 协议名称 (http, https, file, etc.)
     */
    @JvmStatic
    fun addAllowedProtocol(protocol: String) {
        UrlWhitelist.getInstance().addAllowedProtocol(protocol)
    }

    /**
     * 添加多个允许的协议到白名单
     *
     * @param protocols 协议名称集合
     */
    @JvmStatic
    fun addAllowedProtocols(protocols: Collection<String>) {
        UrlWhitelist.getInstance().addAllowedProtocols(protocols)
    }

    /**
     * 添加允许的域名到白名单
     *
     * @param domain 域名 (example.com, www.google.com)
     */
    @JvmStatic
    fun addDomain(domain: String) {
        // Starts from createDefault on each call; nothing here reads the current whitelist, so the
        // outcome depends on what buildAndApply does with the default builder.
        WebViewConfigBuilder.createDefault()
            .addDomain(domain)
            .buildAndApply()
    }

    /**
     * 添加多个允许的域名到白名单
     *
     * @param domains 域名集合
     */
    @JvmStatic
    fun addDomains(domains: Collection<String>) {
        WebViewConfigBuilder.createDefault()
            .addDomains(domains)
            .buildAndApply()
    }

    /**
     * 允许所有域名
     * ⚠️ 注意：这会降低安全性，仅在特殊场景使用
     */
    @JvmStatic
    fun allowAllDomains() {
        // The clear runs first, so the whitelist ends with only what is re-added here: four
        // protocols and two file-URL regexes for asset and app data paths, with no domain entries.
        UrlWhitelist.getInstance().apply {
            clearAll()
            addAllowedProtocols(setOf("https", "http", "file", "data"))
            addFilePattern("^file:///android_asset/.*")
            addFilePattern("^file:///data/data/.*")
        }
        Log.i("WebViewLauncher", "All domains allowed (development mode)")
    }

    /**
     * 禁用URL验证（当前仅记录日志）
     */
    @JvmStatic
    fun disableUrlValidation() {
        // Changes no state; URL checking is turned on or off per screen through
        // enableUrlValidation in WebViewConfig.
        Log.i("WebViewLauncher", "URL validation disabled")
    }

    /**
     * 获取当前允许的域名列表
     *
     * @return 允许的域名集合
     */
    @JvmStatic
    fun getAllowedDomains(): Set<String> {
        return UrlWhitelist.getInstance().getAllowedDomains()
    }

    /**
     * 获取当前允许的协议列表
     *
     * @return 允许的协议集合
     */
    @JvmStatic
    fun getAllowedProtocols(): Set<String> {
        return UrlWhitelist.getInstance().getAllowedProtocols()
    }

    /**
     * 从白名单中移除协议
     *
     * @param protocol 要移除的协议
     */
    @JvmStatic
    fun removeAllowedProtocol(protocol: String) {
        // Wraps the single protocol in a one-element list to reuse the collection removal.
        UrlWhitelist.getInstance().removeAllowedProtocols(listOf(protocol))
    }

    /**
     * 从白名单中移除多个协议
     *
     * @param protocols 要移除的协议集合
     */
    @JvmStatic
    fun removeAllowedProtocols(protocols: Collection<String>) {
        UrlWhitelist.getInstance().removeAllowedProtocols(protocols)
    }

    /**
     * 从白名单中移除域名
     *
     * @param domain 要移除的域名
     */
    @JvmStatic
    fun removeDomain(domain: String) {
        WebViewConfigBuilder.createDefault()
            .removeDomain(domain)
            .buildAndApply()
    }

    /**
     * 重置为默认配置
     */
    @JvmStatic
    fun resetToDefault() {
        // Applies the default builder without any changes.
        WebViewConfigBuilder.createDefault()
            .buildAndApply()
    }

    /**
     * 使用域名集合配置白名单
     *
     * @param domains 域名集合
     */
    @JvmStatic
    fun configureWhitelist(domains: Set<String>) {
        WebViewConfigBuilder.createDefault()
            .domains(domains)
            .buildAndApply()
    }

    /**
     * 使用构建器配置白名单（Kotlin-friendly）
     *
     * @param configBuilder 配置构建器lambda
     */
    @JvmStatic
    fun configureWhitelist(configBuilder: WebViewConfigBuilder.() -> WebViewConfigBuilder) {
        // The lambda runs with the default builder as receiver, and the builder it returns, which
        // need not be the same object, is the one applied.
        val builder = WebViewConfigBuilder.createDefault()
        builder.configBuilder().buildAndApply()
    }

    // ==================== WebView 启动 ====================

    /**
     * 创建WebFragment实例
     *
     * @param url 初始URL
     * @return WebFragment实例
     */
    @JvmStatic
    fun createWebFragment(url: String? = null): WebFragment {
        // A null url is passed straight to newInstance, and the whitelist is left as it is.
        return WebFragment.newInstance(url)
    }

    /**
     * 使用自定义WebUI回调和JS接口创建WebFragment
     *
     * @param config WebView配置
     * @return 配置好的WebFragment实例
     */
    @JvmStatic
    fun createWebFragment(config: WebViewConfig): WebFragment {
        // 应用配置到白名单
        config.applyToWhitelist()

        // 创建Fragment参数
        val fragment = WebFragment.newInstance(
            url = config.url,
            enableUrlValidation = config.enableUrlValidation,
            enableHardwareAcceleration = config.enableHardwareAcceleration
        )

        // 设置UI回调
        config.webUICallback?.let { fragment.setWebUICallback(it) }

        // 添加JS接口
        config.jsInterfaces.forEach { fragment.setJsInterface(it) }
        // Interface objects are set one by one before the key-based ones are added, and the key
        // call is skipped when there are no keys.
        if (config.jsInterfaceKeys.isNotEmpty()) {
            fragment.addJsInterfacesByKeys(config.jsInterfaceKeys)
        }

        return fragment
    }

    /**
     * 使用构建器创建WebFragment（Kotlin-friendly）
     *
     * @param configBuilder 配置构建器lambda
     * @return 配置好的WebFragment实例
     */
    @JvmStatic
    fun createWebFragment(configBuilder: WebViewConfigBuilder.() -> WebViewConfigBuilder): WebFragment {
        // buildAndApply applies the config here, and createWebFragment(config) calls
        // applyToWhitelist again, so the same rules are applied twice.
        val config = WebViewConfigBuilder.createDefault()
            .configBuilder()
            .buildAndApply()
        return createWebFragment(config)
    }

    /**
     * 启动WebActivity来显示网页（简单模式）
     *
     * @param context Activity上下文
     * @param url 要加载的URL
     * @param title 页面标题（可选）
     */
    @JvmStatic
    fun startWebActivity(context: Context, url: String, title: String? = null) {
        // Simple mode passes only url and title, so whatever whitelist is already in place governs
        // the page.
        WebActivity.start(context, url, title)
    }

    /**
     * 启动WebActivity来显示网页（高级配置）
     *
     * @param context 上下文
     * @param config WebView配置
     */
    @JvmStatic
    fun startWebActivity(context: Context, config: WebViewConfig) {
        // 应用配置到白名单
        config.applyToWhitelist()

        // 启动WebActivity
        WebActivity.start(
            context = context,
            url = config.url ?: "",
            title = config.title,
            enableUrlValidation = config.enableUrlValidation,
            enableHardwareAcceleration = config.enableHardwareAcceleration,
            showToolbar = config.showToolbar
        )
    }

    /**
     * 使用构建器启动WebActivity（Kotlin-friendly）
     *
     * @param context 上下文
     * @param configBuilder 配置构建器lambda
     */
    @JvmStatic
    fun startWebActivity(
        context: Context,
        configBuilder: WebViewConfigBuilder.() -> WebViewConfigBuilder
    ) {
        // As with the fragment builder, the config is applied here and again in the config
        // overload, where a null url becomes an empty string before WebActivity.start.
        val config = WebViewConfigBuilder.createDefault()
            .configBuilder()
            .buildAndApply()
        startWebActivity(context, config)
    }

}
