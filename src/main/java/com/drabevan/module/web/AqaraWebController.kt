/*
 * Wraps a BaseWebView so callers can run JavaScript, load and navigate pages, manage domain
 * whitelisting and drive the view's lifecycle from one object. Construction registers a private
 * listener with the view. That listener forwards page, progress, title, error, permission,
 * file-chooser and URL-override events to the optional WebUICallback and progress bar. Script
 * execution re-posts itself to the main looper when called off the main thread, and callJs
 * memoises each generated call string in a map keyed by function name and arguments. Once
 * onDestroy runs, the isDestroyed flag makes script execution and URL loading return early.
 */
package com.drabevan.module.web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.web.callback.IWebViewListener
import com.drabevan.module.web.callback.PermissionCallBack
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.security.UrlWhitelist

/**
 * WebView 控制器
 * 提供对WebView的统一控制接口，包括JS执行、URL加载、页面操作等
 *
 * @property webView 底层的WebView实例
 */
class AqaraWebController(private val webView: BaseWebView) {
    // UI相关属性
    var progressBar: ProgressBar? = null
    /**
     * Every use goes through a safe call, so forwarded events and load errors are silently dropped
     * while this is null.
     */
    private var webUICallback: WebUICallback? = null

    // 线程和缓存管理
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Maps "name|firstArg|secondArg" to the built call string. Entries are added only by callJs
     * and removed only by clearJsCache and onDestroy, so the map grows with each distinct argument
     * combination.
     */
    private val jsScriptCache: MutableMap<String, String> = mutableMapOf()

    /**
     * Set to true only by onDestroy and never reset; execScript, callJs, loadUrl and
     * loadUrlDirectly check it before touching the view.
     */
    var isDestroyed: Boolean = false
        private set

    /**
     * 是否启用URL白名单验证
     * 设为false可以允许加载任意URL（谨慎使用）
     */
    @get:JvmName("isUrlValidationEnabled")
    var enableUrlValidation: Boolean = true
        set(value) {
            // Only loadUrl reads this flag; loadUrlDirectly skips the whitelist whatever its
            // value.
            field = value
            Logs.dTag(TAG, "URL validation ${if (value) "enabled" else "disabled"}")
        }

    companion object {
        private const val TAG = "AqaraWebController"
    }

    /**
     * 设置UI回调
     *
     * @param webUICallback UI回调
     */
    fun setWebUICallback(webUICallback: WebUICallback) {
        this.webUICallback = webUICallback
    }

    /**
     * 执行无参数的JavaScript函数
     *
     * @param functionName 函数名
     */
    fun execJs(functionName: String) {
        // Both arguments null take the no-argument branch in callJs, producing javascript:name().
        execJs(functionName, null, null)
    }

    /**
     * 执行JavaScript函数
     * 支持0到2个参数的JS函数调用
     *
     * @param functionName 函数名
     * @param firstArg 第一个参数
     * @param secondArg 第二个参数（可选）
     */
    fun execJs(functionName: String, firstArg: String?, secondArg: String? = null) {
        // secondArg defaults to null, so Kotlin callers passing one argument get the
        // single-argument form.
        callJs(functionName, firstArg, secondArg)
    }

    /**
     * 执行JavaScript脚本
     * 直接执行完整的JavaScript代码
     *
     * @param script JavaScript代码
     * @param resultCallback 执行结果回调（可选）
     */
    fun execScript(script: String, resultCallback: ValueCallback<String> = ValueCallback{}) {
        // Checked before the thread hop and again when the posted call runs, so a destroy that
        // happens in between still drops the script.
        if (isDestroyed) {
            Logs.wTag(TAG, "Controller is destroyed, ignoring execScript")
            return
        }
        
        // 确保在主线程执行
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            // Thread ids are compared with the main looper's thread; off-main callers re-enter
            // this same method on the main thread, and the call returns before the script has run.
            mainHandler.post {
                execScript(script, resultCallback)
            }
            return
        }
        
        // The default callback ignores the result; pass one to receive the value of the evaluated
        // expression.
        Logs.dTag(TAG, "execCallbackFunction: script = [$script]")
        webView.evaluateJavascript(script, resultCallback)
    }

    /**
     * 添加允许访问的域名
     *
     * @param domain 域名
     */
    fun addAllowedDomain(domain: String) {
        // Delegates to the same UrlWhitelist.getInstance() lookup that loadUrl consults when
        // validation is enabled.
        com.drabevan.module.web.security.UrlWhitelist.getInstance().addAllowedDomain(domain)
    }

    /**
     * 添加JavaScript接口
     *
     * @param jsInterface JavaScript接口对象
     */
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(jsInterface: IJavascriptInterface) {
        // The object is exposed to page scripts under the name its own jsName() returns.
        webView.addJavascriptInterface(jsInterface, jsInterface.jsName())
    }

    /**
     * 调用JavaScript函数
     * 根据参数数量构造不同的JS调用字符串，并使用缓存优化性能
     *
     * @param functionName 函数名
     * @param firstArg 第一个参数（可选）
     * @param secondArg 第二个参数（可选）
     */
    fun callJs(functionName: String, firstArg: String?, secondArg: String?) {
        // Same destroyed check and main-thread re-post as execScript, so the cache lookup below
        // always runs on the main thread.
        if (isDestroyed) {
            Logs.wTag(TAG, "Controller is destroyed, ignoring callJs")
            return
        }
        
        // 确保在主线程执行
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            mainHandler.post {
                callJs(functionName, firstArg, secondArg)
            }
            return
        }
        
        // 生成缓存键
        val cacheKey = "$functionName|$firstArg|$secondArg"
        
        // 从缓存中获取脚本
        val script = jsScriptCache.getOrPut(cacheKey) {
            // Blank strings count as absent. callJs("onResult", "1", "it's") builds
            // javascript:onResult(1, 'it\'s'), with the second argument quoted and escaped.
            // callJs("onResult", null, "x") builds javascript:onResult(x), with x inserted as raw
            // code. The first argument is always inserted unquoted, so callers must supply it as a
            // valid JavaScript literal.
            when {
                // 无参数
                firstArg.isNullOrBlank() && secondArg.isNullOrBlank() ->
                    "javascript:$functionName()"
                
                // 仅第一个参数
                !firstArg.isNullOrBlank() && secondArg.isNullOrBlank() ->
                    "javascript:$functionName($firstArg)"
                
                // 仅第二个参数
                firstArg.isNullOrBlank() && !secondArg.isNullOrBlank() ->
                    "javascript:$functionName($secondArg)"
                
                // 两个参数 - 第一个参数不加引号，第二个参数加引号
                firstArg?.isNotBlank() == true && secondArg?.isNotBlank() == true ->
                    "javascript:$functionName($firstArg, '${escapeJsString(secondArg.orEmpty())}')"
                
                else -> "javascript:$functionName()"
            }
        }
        
        // The result callback is empty, so any value the call returns is discarded.
        Logs.dTag(TAG, "execCallbackFunction: script = [$script]")
        webView.evaluateJavascript(script) { }
    }

    /**
     * Backslashes are doubled first so the backslashes added by later replacements are not doubled
     * again. Quotes, CR, LF and the U+2028/U+2029 separators are escaped so the value stays inside
     * one single-quoted literal, e.g. a'b becomes a\'b.
     */
    private fun escapeJsString(value: String): String = value
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")

    /**
     * 清除JS脚本缓存
     */
    fun clearJsCache() {
        // Clearing only costs rebuilding the strings on the next callJs.
        jsScriptCache.clear()
        Logs.dTag(TAG, "JS script cache cleared")
    }

    /**
     * 获取允许访问的域名集合
     *
     * @return 域名集合
     */
    fun getAllowedDomains(): Set<String> = com.drabevan.module.web.security.UrlWhitelist.getInstance().getAllowedDomains()

    /**
     * 获取WebView上下文
     *
     * @return Context对象
     */
    val context: Context
        get() = webView.context

    /**
     * 后退
     *
     * @return 是否成功后退
     */
    fun goBack(): Boolean {
        // Returns false without navigating when there is no back history.
        Logs.iTag(TAG, "goBack")
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    /**
     * 前进
     *
     * @return 是否成功前进
     */
    fun goForward(): Boolean {
        // Same pattern as goBack, applied to forward history.
        Logs.iTag(TAG, "goForward")
        return if (webView.canGoForward()) {
            webView.goForward()
            true
        } else {
            false
        }
    }


    /**
     * 加载URL
     * 启用验证时先检查URL白名单
     *
     * @param url 要加载的URL
     */
    fun loadUrl(url: String) {
        // Checks run in order: destroyed, blank, then whitelist. Blank and whitelist failures
        // report code -1 through loadError, while the destroyed case only logs.
        if (isDestroyed) {
            Logs.wTag(TAG, "Controller is destroyed, ignoring loadUrl")
            return
        }
        
        if (url.isBlank()) {
            Logs.wTag(TAG, "URL is blank")
            webUICallback?.loadError(-1, "URL is blank")
            return
        }

        // 验证URL
        if (enableUrlValidation && !UrlWhitelist.Companion.getInstance().isUrlAllowed(url)) {
            Logs.wTag(TAG, "URL validation failed: $url")
            Logs.wTag(TAG, "URL validation enabled: $enableUrlValidation")
            Logs.wTag(TAG, "Allowed domains: ${UrlWhitelist.Companion.getInstance().getAllowedDomains()}")
            webUICallback?.loadError(-1, "URL not allowed: $url")
            return
        }

        // 直接加载URL，不添加参数
        Logs.dTag(TAG, "Loading URL: $url")
        webView.loadUrl(url)
    }

    /**
     * 直接加载URL（不验证，不添加参数）
     * 注意：使用此方法可能存在安全风险，仅在确认URL安全的情况下使用
     *
     * @param url 要加载的URL
     */
    fun loadUrlDirectly(url: String) {
        // Unlike loadUrl, neither blank URLs nor the whitelist are checked; only the destroyed
        // flag stops the load.
        if (isDestroyed) {
            Logs.wTag(TAG, "Controller is destroyed, ignoring loadUrlDirectly")
            return
        }
        webView.loadUrl(url)
    }

    /**
     * 生命周期：销毁
     * 释放WebView资源，清理引用
     */
    fun onDestroy() {
        // Returning early keeps a second call from destroying the view twice.
        if (isDestroyed) return
        
        // Set first so that calls already posted to the main handler see the flag and return
        // instead of using the destroyed view.
        isDestroyed = true
        
        // 销毁WebView
        webView.destroy()
        
        // 清理缓存
        jsScriptCache.clear()
        
        // 从父容器中移除
        (webView.parent as? ViewGroup)?.removeView(webView)
    }

    /**
     * 生命周期：暂停
     */
    fun onPause() {
        Logs.iTag(TAG, "onPause")
        webView.webviewOnPause()
    }

    /**
     * 生命周期：恢复
     */
    fun onResume() {
        Logs.iTag(TAG, "onResume")
        webView.webviewOnResume()
    }

    /**
     * 重新加载当前页面
     */
    fun reload() {
        Logs.iTag(TAG, "reload")
        webView.reload()
    }

    /**
     * 移除允许访问的域名
     *
     * @param domain 域名
     */
    fun removeAllowedDomain(domain: String) {
        com.drabevan.module.web.security.UrlWhitelist.getInstance().removeAllowedDomain(domain)
    }

    /**
     * 停止页面加载
     */
    fun stop() {
        Logs.iTag(TAG, "stop")
        webView.stopLoading()
    }

    /**
     * WebView监听器实现
     * 处理WebView的各种事件回调
     */
    private val wevListener = object : IWebViewListener {
        /**
         * 拦截资源请求（按URL）
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            // Returns null for every request, so this listener supplies no substitute responses.
            return null
        }

        /**
         * 拦截资源请求（按请求对象）
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return null
        }

        /**
         * 地理位置权限请求提示
         * 用户授权后授予地理位置权限
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The UI callback receives the prompt first, and then a separate Android permission
            // request for fine and coarse location is issued. This listener answers the WebView
            // callback only from that second request's grant or deny.
            webUICallback?.onGeolocationPermissionsShowPrompt(origin, callback)
            
            // 请求位置权限
            webUICallback?.onPermissionRequest(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                object : PermissionCallBack {
                    override fun grant() {
                        // 授予权限
                        GeolocationPermissions.getInstance().allow(origin)
                        // The origin is also stored as allowed in GeolocationPermissions, and the
                        // third argument true asks the WebView to retain the decision beyond the
                        // current page.
                        callback?.invoke(origin, true, true)
                    }

                    override fun deny() {
                        // Denial is retained beyond the current page as well.
                        callback?.invoke(origin, false, true)
                    }
                }
            )
        }

        /**
         * JS调用原生方法
         * 返回处理结果
         */
        override fun onJsCallNativeFunc(name: String?, data: String?): Boolean {
            // Returns false when no UI callback is set.
            return webUICallback?.onJsCallNativeFunc(name, data) ?: false
        }

        /**
         * 页面加载完成
         * 隐藏进度条，通知UI回调
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            // Reports 100 and hides the bar even if onProgressChanged never reached 100.
            webUICallback?.loadProgress(100)
            webUICallback?.loadFinish(url)
            progressBar?.progress = 100
            progressBar?.visibility = View.GONE
        }

        /**
         * 页面开始加载
         * 显示进度条，通知UI回调
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Progress is reset to 0 for the callback, but the bar's own progress value is left
            // until onProgressChanged updates it.
            webUICallback?.loadProgress(0)
            webUICallback?.loadStart(url)
            progressBar?.visibility = View.VISIBLE
        }

        /**
         * 权限请求
         * 将WebView权限映射到Android权限并请求授权
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            // Each requested resource maps to one Android permission string, and unmapped ones
            // become empty strings, so the array keeps one entry per resource. [VIDEO_CAPTURE,
            // AUDIO_CAPTURE] asks the UI for [CAMERA, RECORD_AUDIO]. A null request or resource
            // array yields null permissions.
            val resources = request?.resources
            var permissions: Array<String>? = null
            if (request != null && resources != null) {
                val perms = resources.map {
                    when (it) {
                        // 视频权限
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                            Manifest.permission.CAMERA
                        
                        // 音频权限
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                            Manifest.permission.RECORD_AUDIO
                        
                        // 受保护媒体ID
                        PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID ->
                            Manifest.permission.READ_EXTERNAL_STORAGE

                        // 其他资源（包括MIDI）不映射权限
                        else -> ""
                    }
                }
                permissions = perms.toTypedArray()
            }

            webUICallback?.onPermissionRequest(permissions, object : PermissionCallBack {
                override fun grant() {
                    // Grants every resource the page asked for, including those with no mapped
                    // permission.
                    request?.grant(request.resources)
                }

                override fun deny() {
                    request?.deny()
                }
            })
        }

        /**
         * 加载进度变化
         * 更新进度条显示
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // If progressBar is null, the visibility checks below still evaluate but assign
            // nothing.
            webUICallback?.loadProgress(newProgress)
            progressBar?.progress = newProgress
            
            // 加载完成时隐藏进度条
            if (newProgress >= 100) {
                // Values of 100 or more hide the bar; anything lower shows it again if it was
                // hidden, e.g. after a new navigation.
                progressBar?.visibility = View.GONE
            } else if (progressBar?.visibility != View.VISIBLE) {
                progressBar?.visibility = View.VISIBLE
            }
        }

        /**
         * 接收到错误
         * 通知UI回调
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // failingUrl is not forwarded; only the code and description reach the UI.
            webUICallback?.loadError(errorCode, description)
        }

        /**
         * 接收到网页标题
         * 更新UI标题
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            // A null title becomes an empty string.
            webUICallback?.setTitle(title ?: "")
        }

        /**
         * 滚动到底部
         * 空实现
         */
        override fun onScrollToBottom() {
        }

        /**
         * 显示文件选择器
         * 交由UI回调处理文件上传
         */
        override fun onShowFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            mimeType: String?
        ): Boolean {
            // 默认为图片类型
            val type = if(mimeType.isNullOrBlank()) "image/*" else mimeType 
            webUICallback?.onFileUpload(filePathCallback, type)
            // Returns true even when no UI callback is set to receive filePathCallback.
            return true
        }

        /**
         * URL重定向拦截
         * 允许UI回调处理URL重定向
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // Without a UI callback this returns false for every URL.
            return webUICallback?.shouldOverrideUrlLoading(url) ?: false
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below wevListener; moved above it, setListener would receive null.
     */
    init {
        // 设置WebView监听器
        webView.setListener(wevListener)
    }
}
