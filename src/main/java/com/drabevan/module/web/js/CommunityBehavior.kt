/*
 * Connects a web page's script calls to native behavior. Each public method takes a JS callback
 * name and an optional JSON string, reads fields with optString, and acts through the stored
 * IWebFragmentBridge or the ICommunityBehaviorCallback. Where a reply is sent, it goes back
 * through execJs with that callback name. Every bridge-dependent step is a silent no-op until
 * setWebFragmentBridge runs. UI changes are launched on a main-dispatcher scope with a
 * SupervisorJob. Two values live between calls: a pending share callback name, cleared on result,
 * failure or lifecycle destruction, and the last reported theme mode, used to send change events
 * only on a difference.
 */
package com.drabevan.module.web.js

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.module.web.callback.IActivityResultAware
import com.drabevan.module.web.callback.ICommunityBehaviorCallback
import com.drabevan.module.web.callback.ILifecycleBindable
import com.drabevan.module.web.callback.IWebFragmentBridge
import com.drabevan.module.web.callback.IWebFragmentBridgeAware
import com.drabevan.module.web.js.handler.ConfigurationChangeHandler
import com.drabevan.module.web.ui.UrlParamProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 社区业务桥接处理器
 *
 * 处理社区 Web 页面与原生之间的业务交互
 *
 * JS 侧对应 jsName = "lmApp"
 * @param callback 业务回调接口，由外部实现具体业务逻辑
 */
@Keep
class CommunityBehavior(private val callback: ICommunityBehaviorCallback? = null) : JsBridge(), IWebFragmentBridgeAware, ILifecycleBindable, IActivityResultAware {

    override fun jsName(): String = "lmApp"

    /** WebFragment 桥接接口，用于原生与 JS 通信（执行 JS、关闭页面等） */
    private var bridge: IWebFragmentBridge? = null

    /** 协程作用域，用于 UI 线程安全调度 */
    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 当前主题模式标识，用于检测配置变化 */
    private var lastThemeMode: String? = null
    
    /**
     * The callback receives the bridge before it is stored here. Every later execJs, title, status
     * bar and activity lookup in this class reads this field.
     */
    override fun setWebFragmentBridge(bridge: IWebFragmentBridge) {
        callback?.setWebFragmentBridge(bridge)
        this.bridge = bridge
    }

    /**
     * The added observer removes itself on ON_DESTROY and drops any pending share callback name. A
     * share result arriving after that is then ignored by notifyShareResult.
     */
    override fun onBindLifecycle(lifecycleOwner: LifecycleOwner) {
        callback?.onBindLifecycle(lifecycleOwner)
        
        // Register cleanup to clear stale callback state on lifecycle destruction
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    shareCallbackMethod = null
                }
            }
        })
    }

    /**
     * This is a pure pass-through; this class keeps no result state of its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callback?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 关闭当前 Web 页面
     * JS addMethod("closeWebPage", callbackMethodName)
     */
    fun closeWebPage(callbackMethod: String?) {
        // callbackMethod is ignored, so JS receives no reply. The close is launched on the main
        // dispatcher.
        handlerScope.safeLaunch { bridge?.closePage() }
    }

    /**
     * 获取签名信息
     * JS addMethod("fetchSignInfo", callbackMethodName)
     * 响应 JS 端请求，获取并返回签名信息
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun fetchSignInfo(callbackMethod: String?, param: String?) {
        // Without a callback name there is nothing to answer, so the request is dropped.
        if (callbackMethod == null) return
        val signInfo = callback?.getSignInfo() ?: ""
        // JSONObject.quote turns the value into a JS string literal with escapes, e.g. abc becomes
        // "abc". With no callback or a null result, JS receives "".
        bridge?.execJs(callbackMethod, JSONObject.quote(signInfo))
    }

    /**
     * 获取用户信息
     * JS addMethod("fetchUserInfo", callbackMethodName)
     * 响应 JS 端请求，获取并返回用户信息
     */
    fun fetchUserInfo(callbackMethod: String?, param: String?) {
        if (callbackMethod == null) return
        // The "{}" fallback is also quoted, so JS receives the string "{}" rather than an object
        // and must parse it itself.
        val userInfo = callback?.getUserInfo() ?: "{}"
        bridge?.execJs(callbackMethod, JSONObject.quote(userInfo))
    }

    /**
     * 获取当前系统语言环境
     * JS addMethod("getLanguage", callbackMethodName)
     * 返回 JS 端期望的 key: "language"
     */
    fun getLanguage(callbackMethod: String?, param: String?) {
        if (callbackMethod == null) return
        val json = JSONObject().apply {
            put("language", resolveLanguage())
        }
        // This reply is sent unquoted as an object literal, e.g. {"language":"en-US"}.
        bridge?.execJs(callbackMethod, json.toString())
    }

    /**
     * 获取当前主题模式
     */
    fun getThemeMode(callbackMethod: String?, param: String?) {
        if (callbackMethod == null) return
        val json = JSONObject().apply {
            // The mode falls back to "light" when no activity or configuration is reachable.
            put("themeMode", resolveThemeMode())
        }
        bridge?.execJs(callbackMethod, json.toString())
    }

    /**
     * 隐藏标题栏
     * JS addMethod("hideTitle", callbackMethodName)
     * 逻辑反转：JS 传 hideTitleBar="1" 表示隐藏 → 实际显示
     *          JS 传 hideTitleBar="0" 表示显示 → 实际隐藏
     */
    fun hideTitle(callbackMethod: String?, json: String?) {
        if (json == null) return
        try {
            val obj = JSONObject(json)
            // hide is true only for exactly "0". A missing key yields "", so the bar is shown.
            // Example: {"hideTitleBar":"1"} gives hide=false, which calls
            // setTitleBarVisible(true). Malformed JSON throws in the constructor and is caught, so
            // no reply is sent.
            val hide = "0" == obj.optString("hideTitleBar")
            handlerScope.safeLaunch { bridge?.setTitleBarVisible(!hide) }
            // The reply is sent without waiting for the launched visibility change.
            callbackMethod?.let { bridge?.execJs(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开新的 Web 页面
     * JS addMethod("openNewWebPage", callbackMethodName)
     * system="1" 时用系统浏览器打开，否则在 App 内 WebActivity 打开
     */
    fun openNewWebPage(callbackMethod: String?, json: String?) {
        if (json == null) return
        try {
            val obj = JSONObject(json)
            // Only the exact value "1" selects the system browser. A missing url is passed on as
            // "".
            if ("1" == obj.optString("system")) {
                openInSystemBrowser(obj.optString("url"))
            } else {
                // The boolean is true when hideTitleBar is "0", the same inversion as in
                // hideTitle. It becomes the target route's "hideTitleBar" extra.
                openInAppWebView(obj.optString("url"), "0" == obj.optString("hideTitleBar"))
            }
            callbackMethod?.let { bridge?.execJs(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only one share can be pending. A new request overwrites this name, so only the latest
     * request can receive a result.
     */
    private var shareCallbackMethod: String? = null

    /**
     * 分享到社交平台
     * JS call("shareToSocialPlatform", callbackMethodName, data)
     * data 支持: title / content / image / shareUrl
     */
    fun shareToSocialPlatform(shareCallbackMethod: String?, json: String?) {
        if (callback == null || shareCallbackMethod == null || json == null) {
            // When there is no implementation, name or data, a present callback name is answered
            // at once with no arguments.
            shareCallbackMethod?.let { bridge?.execJs(it) }
            return
        }
        // The name is stored before parsing so the listener can find it later. It is reset if
        // parsing fails.
        this.shareCallbackMethod = shareCallbackMethod
        try {
            val obj = JSONObject(json)
            // Absent fields become "" through optString.
            val params = ICommunityBehaviorCallback.ShareParams(
                title = obj.optString("title"),
                content = obj.optString("content"),
                image = obj.optString("image"),
                shareUrl = obj.optString("shareUrl")
            )
            // The listener may fire later. It goes through notifyShareResult, which reads the
            // field rather than this parameter.
            callback.shareToSocialPlatform(params, object : ICommunityBehaviorCallback.IShareResultListener {
                override fun onSuccess(channel: Int) {
                    notifyShareResult(true, channel)
                }
                override fun onFailed(channel: Int) {
                    notifyShareResult(false, channel)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            this.shareCallbackMethod = null
        }
    }

    /**
     * 通知分享结果给 JS 端
     *
     * @param success 分享是否成功
     * @param channel 分享渠道
     */
    private fun notifyShareResult(success: Boolean, channel: Int) {
        // This returns early when nothing is pending, e.g. after destruction or a result already
        // delivered. The field is cleared after sending, so a second onSuccess or onFailed is
        // dropped.
        val callbackMethod = shareCallbackMethod ?: return
        // Example: success on channel 3 sends {"res":"1","channel":"3"}.
        bridge?.execJs(callbackMethod, "{\"res\":\"${if (success) "1" else "0"}\",\"channel\":\"${channel}\"}")
        shareCallbackMethod = null
    }

    /**
     * 更新页面标题
     * JS addMethod("updatePageTitle", callbackMethodName)
     */
    fun updatePageTitle(callbackMethod: String?, json: String?) {
        if (json == null) return
        try {
            // optString returns "" for a missing key, so the let below still runs and sets an
            // empty title.
            val title = JSONObject(json).optString("title")
            title?.let { handlerScope.safeLaunch { bridge?.updateTitle(it) } }
            callbackMethod?.let { bridge?.execJs(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新状态栏
     * JS addMethod("updateStatusBar", callbackMethodName)
     * @param json 参数格式: {"isDarkMode":"1"} — "1"=亮色模式, "0"=暗色模式
     */
    fun updateStatusBar(callbackMethod: String?, json: String?) {
        if (json == null) return
        try {
            val obj = JSONObject(json)
            // isDarkMode is true only for "0". Example: {"isDarkMode":"1"} calls
            // setDarkMode(false), and a missing key also gives false.
            val isDarkMode = "0" == obj.optString("isDarkMode")
            handlerScope.safeLaunch { bridge?.setDarkMode(isDarkMode) }
            callbackMethod?.let { bridge?.execJs(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查主题模式，发生变化时通知 JS 端
     * JS addMethod("subscribeConfigurationChanged", callbackMethodName)
     */
    fun subscribeConfigurationChanged(callbackMethod: String?, param: String?) {
        // Nothing is registered here and callbackMethod is ignored. The current mode is compared
        // with the cached one, and the first call always fires because lastThemeMode starts null.
        val current = resolveThemeMode()
        if (current != lastThemeMode) {
            lastThemeMode = current
            // The event name is used as the JS function to call, with the mode passed as a quoted
            // string.
            bridge?.execJs(EVENT_THEME_MODE_CHANGED, JSONObject.quote(current))
        }
    }

    /**
     * 解析当前配置，返回主题模式
     *
     * @param configuration 当前系统配置；为 null 时回退到默认值 `"light"`
     */
    private fun resolveThemeMode(configuration: Configuration?): String =
        configuration?.let { ConfigurationChangeHandler.resolveThemeMode(it) } ?: "light"

    /**
     * 解析当前主题模式
     */
    private fun resolveThemeMode(): String = resolveThemeMode(bridge?.getActivity()?.resources?.configuration)

    companion object {
        /** JS 端业务接口注册名称 */
        const val NAME = "CommunityBehavior"

        /** 发送给 JS 的主题变更事件名 */
        private const val EVENT_THEME_MODE_CHANGED = "onThemeModeChanged"
    }

    /**
     * 在 App 内 WebActivity 中打开 URL
     *
     * @param url 目标页面地址
     * @param hideTitleBar 是否隐藏原生标题栏；与 JS 端 `hideTitleBar="1"` 的语义相反
     */
    private fun openInAppWebView(url: String, hideTitleBar: Boolean) {
        // The default route is used when there is no callback or it returns null.
        val route = callback?.getWebActivityRoute() ?: "/lm_module_web/webActivity"
        ARouter.getInstance()
            .build(route)
            .withString("url", url)
            .withBoolean("hideTitleBar", hideTitleBar)
            .navigation()
    }

    /**
     * 通过系统浏览器打开 URL
     */
    private fun openInSystemBrowser(url: String) {
        try {
            // If no activity is reachable, nothing starts. Failures such as a malformed URI or no
            // app to handle it are caught and printed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            bridge?.getActivity()?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析当前系统语言环境，优先 UrlParamProvider，回退系统 locale。
     */
    private fun resolveLanguage(): String {
        val activity = bridge?.getActivity()
        // 获取系统默认 Locale 作为基准
        val systemLocale = java.util.Locale.getDefault()
        // A non-blank provider language wins. Otherwise the locale string is used with underscores
        // turned to hyphens, e.g. en_US becomes en-US. If that is blank, the bare language code is
        // used.
        return UrlParamProviderManager.getProvider(activity)
            ?.getLanguage()
            ?.takeIf { it.isNotBlank() }
            ?: systemLocale.toString().replace('_', '-').takeIf { it.isNotBlank() }
            ?: systemLocale.language
    }
}
