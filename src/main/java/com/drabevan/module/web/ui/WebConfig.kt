/*
 * Holds the settings for a web view screen as one immutable, parcelable value that can be made
 * directly with named defaults or assembled step by step through the nested Builder. The Builder
 * keeps its own mutable copy of every setting, and build() turns the current values into a new
 * config. To pass a config between components, toBundle stores the whole object under one private
 * key and fromBundle reads it back from that same key. These two methods only work as a pair.
 */
package com.drabevan.module.web.ui

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Web 视图配置类
 * 统一管理 WebView 的各项配置参数
 */
@Parcelize
data class WebConfig(
    val url: String? = null,
    val title: String? = null,
    val isFullScreen: Boolean = false,
    val showToolbar: Boolean = true,
    val enableUrlValidation: Boolean = true,
    val enableHardwareAcceleration: Boolean = true,
    val allowFileAccess: Boolean = false,
    val enableWebContentsDebugging: Boolean = false,
    val extraParams: Map<String, String> = emptyMap(),
    val enableAutoAppendParams: Boolean = true,

    // ==================== JS 桥接能力 ====================

    /** 是否启用 JS 桥接，默认关闭 */
    val enableJsCallHandler: Boolean = false,

    /**
     * Handler 类的全限定名列表，默认为空列表。
     */
    val handlerClassNames: List<String> = emptyList(),

    /**
     * JS 接口注册键列表，默认为空列表。
     */
    val jsInterfaceKeys: List<String> = emptyList(),

    /**
     * 是否隐藏标题栏，默认关闭。
     */
    val hideTitleBar: Boolean = false,

    /**
     * 是否显示前端展柜页，默认关闭。
     */
    val showFrontPage: Boolean = false,

    /**
     * 展柜底部留白（dp），默认 41。
     */
    val frontPageBottomPaddingDp: Int = 41,

    /**
     * 是否启用 JS 生命周期钩子，默认关闭。
     */
    val enableLifecycleJs: Boolean = false,

    /**
     * 是否隐藏 WebView 自带的放大/缩小控件，默认 false（显示）。
     */
    val disableZoomControls: Boolean = false
) : Parcelable {

    /**
     * 将配置转换为 Bundle
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The whole object goes in as a single Parcelable, so every field must be writable by the
        // Parcelize-generated code; the String maps and String lists used here meet that.
        bundle.putParcelable(KEY_WEB_CONFIG, this)
        return bundle
    }

    companion object {
        /**
         * toBundle and fromBundle share this key, so changing it makes configs written with the
         * old key unreadable.
         */
        private const val KEY_WEB_CONFIG = "web_config"

        /**
         * 从 Bundle 中获取配置
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): WebConfig? {
            // This returns null both for a null bundle and for a bundle that has no entry under
            // the key, so callers must handle a missing config.
            return bundle?.getParcelable(KEY_WEB_CONFIG)
        }

        /**
         * 创建配置构建器
         */
        @JvmStatic
        fun builder(): Builder {
            // Each call gives a fresh builder whose starting values match the constructor
            // defaults.
            return Builder()
        }
    }

    /**
     * WebConfig 构建器
     */
    class Builder {
        /**
         * These starting values repeat the constructor defaults one for one. If a default changes
         * in one place and not the other, a config built here will differ from one made with
         * WebConfig().
         */
        private var url: String? = null
        private var title: String? = null
        private var isFullScreen: Boolean = false
        private var showToolbar: Boolean = true
        private var enableUrlValidation: Boolean = true
        private var enableHardwareAcceleration: Boolean = true
        private var allowFileAccess: Boolean = false
        private var enableWebContentsDebugging: Boolean = false
        /**
         * This is held as a read-only Map. extraParam copies it before adding, so a map handed in
         * earlier is never changed through this builder.
         */
        private var extraParams: Map<String, String> = emptyMap()
        private var enableAutoAppendParams: Boolean = true
        // JS 桥接能力
        private var enableJsCallHandler: Boolean = false
        private var handlerClassNames: List<String> = emptyList()
        private var jsInterfaceKeys: List<String> = emptyList()
        private var hideTitleBar: Boolean = false
        private var showFrontPage: Boolean = false
        /**
         * This is the same 41 dp as the constructor default.
         */
        private var frontPageBottomPaddingDp: Int = 41
        private var enableLifecycleJs: Boolean = false
        private var disableZoomControls: Boolean = false

        /**
         * Every setter returns this same builder so calls can be chained. When a setting is set
         * twice, the last call wins.
         */
        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun isFullScreen(isFullScreen: Boolean): Builder {
            this.isFullScreen = isFullScreen
            return this
        }

        fun showToolbar(showToolbar: Boolean): Builder {
            this.showToolbar = showToolbar
            return this
        }

        fun enableUrlValidation(enableUrlValidation: Boolean): Builder {
            this.enableUrlValidation = enableUrlValidation
            return this
        }

        fun enableHardwareAcceleration(enableHardwareAcceleration: Boolean): Builder {
            this.enableHardwareAcceleration = enableHardwareAcceleration
            return this
        }

        fun allowFileAccess(allowFileAccess: Boolean): Builder {
            this.allowFileAccess = allowFileAccess
            return this
        }

        fun enableWebContentsDebugging(enableWebContentsDebugging: Boolean): Builder {
            this.enableWebContentsDebugging = enableWebContentsDebugging
            return this
        }

        fun extraParams(params: Map<String, String>): Builder {
            // This replaces the whole map, dropping any pairs added before with extraParam.
            this.extraParams = params
            return this
        }

        fun extraParam(key: String, value: String): Builder {
            // Copy-on-write. For example, extraParams(mapOf("a" to "1")).extraParam("b", "2")
            // yields {a=1, b=2}, and a later extraParam("a", "3") overwrites a to 3. Neither step
            // touches the map passed in or a config already built.
            val newParams = extraParams.toMutableMap()
            newParams[key] = value
            this.extraParams = newParams
            return this
        }

        fun enableAutoAppendParams(enableAutoAppendParams: Boolean): Builder {
            this.enableAutoAppendParams = enableAutoAppendParams
            return this
        }

        /** 启用 JS 桥接（不传参数时为开启） */
        fun enableJsCallHandler(enableJsCallHandler: Boolean = true): Builder {
            this.enableJsCallHandler = enableJsCallHandler
            return this
        }

        /** 注册单个 Handler 类全限定名（已存在则忽略） */
        fun addHandlerClassName(className: String): Builder {
            val newList = handlerClassNames.toMutableList()
            // Duplicates are skipped while insertion order is kept, so adding "X", "Y", "X" gives
            // [X, Y]. The bulk setter below stores its list as given, without this check.
            if (!newList.contains(className)) newList.add(className)
            this.handlerClassNames = newList
            return this
        }

        /** 批量覆盖 Handler 类全限定名列表 */
        fun handlerClassNames(classNames: List<String>): Builder {
            // This replaces names added earlier with addHandlerClassName.
            this.handlerClassNames = classNames
            return this
        }

        /** 注册单个 JS 接口键（已存在则忽略） */
        fun addJsInterfaceKey(key: String): Builder {
            // This follows the same rule as addHandlerClassName: a key already present is ignored
            // and order is kept.
            val newList = jsInterfaceKeys.toMutableList()
            if (!newList.contains(key)) newList.add(key)
            this.jsInterfaceKeys = newList
            return this
        }

        /** 批量覆盖 JS 接口键列表 */
        fun jsInterfaceKeys(keys: List<String>): Builder {
            this.jsInterfaceKeys = keys
            return this
        }

        /** 设置是否隐藏标题栏（默认 false） */
        fun hideTitleBar(hideTitleBar: Boolean): Builder {
            this.hideTitleBar = hideTitleBar
            return this
        }

        /** 设置是否显示前端展柜页（默认 false） */
        fun showFrontPage(showFrontPage: Boolean): Builder {
            this.showFrontPage = showFrontPage
            return this
        }

        /** 展柜底部留白（dp，默认 41） */
        fun frontPageBottomPaddingDp(frontPageBottomPaddingDp: Int): Builder {
            // The value is stored unchanged, with no range check.
            this.frontPageBottomPaddingDp = frontPageBottomPaddingDp
            return this
        }

        /** JS 生命周期钩子开关（默认 false） */
        fun enableLifecycleJs(enableLifecycleJs: Boolean): Builder {
            this.enableLifecycleJs = enableLifecycleJs
            return this
        }

        /** 设置是否隐藏 WebView 自带的放大/缩小控件（默认 false：显示） */
        fun disableZoomControls(disableZoomControls: Boolean): Builder {
            this.disableZoomControls = disableZoomControls
            return this
        }

        fun build(): WebConfig {
            // The config receives the builder's current references. Every setter assigns a new
            // value instead of mutating in place, so further calls on this builder do not alter a
            // config it already built. One builder can therefore produce several variants.
            return WebConfig(
                url = url,
                title = title,
                isFullScreen = isFullScreen,
                showToolbar = showToolbar,
                enableUrlValidation = enableUrlValidation,
                enableHardwareAcceleration = enableHardwareAcceleration,
                allowFileAccess = allowFileAccess,
                enableWebContentsDebugging = enableWebContentsDebugging,
                extraParams = extraParams,
                enableAutoAppendParams = enableAutoAppendParams,
                enableJsCallHandler = enableJsCallHandler,
                handlerClassNames = handlerClassNames,
                jsInterfaceKeys = jsInterfaceKeys,
                hideTitleBar = hideTitleBar,
                showFrontPage = showFrontPage,
                frontPageBottomPaddingDp = frontPageBottomPaddingDp,
                enableLifecycleJs = enableLifecycleJs,
                disableZoomControls = disableZoomControls
            )
        }
    }
}
