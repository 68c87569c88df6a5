package com.drabevan.module.web.ui

import android.content.Context
import com.drabevan.module.web.UrlParamProvider

/**
 * UrlParamProvider 全局管理器
 * 支持全局设置自定义实现,如果未设置则使用默认实现
 */
object UrlParamProviderManager {
    @Volatile
    private var customProvider: UrlParamProvider ? = null

    @Volatile
    private var defaultProvider: UrlParamProvider? = null

    /**
     * 获取 UrlParamProvider 实例
     * 优先级: 自定义实现 > 默认实现
     *
     * @param context 上下文, 用于创建默认实现时获取必要信息
     * @return 可用的 UrlParamProvider 实例, 无可用实例且 context 为空时返回 null
     */
    @JvmStatic
    fun getProvider(context: Context? = null): UrlParamProvider? {
        // A custom provider always wins. The default is built once from the application context
        // and cached; with no cache and no context this returns null.
        return customProvider ?: defaultProvider ?: run {
            context?.let {
                DefaultUrlParamProvider(it.applicationContext).also { defaultProvider = it }
            }
        }
    }

    /**
     * 设置自定义的 UrlParamProvider 实现
     * 如果不设置, 将使用默认实现
     *
     * @param provider 自定义的 UrlParamProvider 实现
     */
    @JvmStatic
    fun setProvider(provider: UrlParamProvider) {
        customProvider = provider
    }

    /**
     * 清除自定义实现
     * 恢复使用默认实现
     */
    @JvmStatic
    fun clearProvider() {
        // The cached default stays, so later calls need no context.
        customProvider = null
    }

    /**
     * 恢复初始状态 (清除自定义和默认实现)
     */
    @JvmStatic
    fun clearAll() {
        // After this, getProvider needs a context to rebuild the default.
        customProvider = null
        defaultProvider = null
    }
}
