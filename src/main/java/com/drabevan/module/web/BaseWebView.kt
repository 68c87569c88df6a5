/*
 * Builds a WebView subclass that applies JavaScript, cache, zoom and media settings once at
 * construction, exposes JavaScript bridges found through ServiceLoader, and sends downloads to
 * external apps. Page events pass from two inner clients, BaseWebViewClient and MyWebChromeClient,
 * to one optional IWebViewListener. The listener field is read on every callback, so setListener
 * can be called or repeated after construction. With no listener set, most callbacks fall back to
 * the default WebView behaviour. The host is expected to forward its lifecycle through
 * webviewOnResume and webviewOnPause.
 */
package com.drabevan.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.FrameLayout
import android.widget.Toast
import com.drabevan.module.web.callback.IWebViewListener
import com.drabevan.module.web.js.IJavascriptInterface
import java.io.File
import java.util.ServiceLoader

/**
 * The default defStyleAttr looks up the framework's webViewStyle attribute by name through the
 * system resources, so plain XML inflation gets the same style as a stock WebView.
 */
@SuppressLint("SetJavaScriptEnabled") // 使用SetJavaScriptEnabled的必须也使用suppress
class BaseWebView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"),
                                            private var webContentsDebuggingEnabled: Boolean = false):
        WebView(getFixedContext(context), attrs, defStyleAttr), DownloadListener {

    /**
     * Settings are applied first, then the clients, then the JavaScript bridges, and finally the
     * download listener, all before any page can load.
     */
    init {
        // 开启硬件加速
        this.setLayerType(LAYER_TYPE_HARDWARE, null)
        // 基本设置
        settings.apply {
            javaScriptEnabled = true // 启用Js.
            javaScriptCanOpenWindowsAutomatically = false // 不允许Js自动打开窗口.
            allowFileAccess = false // 阻止网页访问本地文件.
            allowFileAccessFromFileURLs = false // 阻止网页访问来自本地文件的网络请求.
            allowUniversalAccessFromFileURLs = false
            domStorageEnabled = true
            allowContentAccess = true // 允许网页访问ContentProvider的内容.
            setSupportMultipleWindows(false) // 不允许Js多窗口.
        }


        // 缓存(应用缓存).
        settings.apply {
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT  // 默认缓存模式
            setAppCacheEnabled(true) // 启用应用缓存.
            setAppCachePath(context.cacheDir.absolutePath + "/webviewCache") // 设置应用缓存地址.
            // 8 * 1024 * 1024 is 8,388,608 bytes.
            setAppCacheMaxSize((8 * 1024 * 1024).toLong()) // 设置一个最大的应用缓存.
            databaseEnabled = true // 启用数据库.
        }


        // 缩放（一般设置为false）
        // 如果想增强兼容性,在适当时机, 将这几条改为true;
        // 如果想提高效率,在适当时机, 将这几条改为false;
        settings.apply {
            useWideViewPort = true // 支持宽视图.
            builtInZoomControls = true // 启用缩放屏幕的布局.
        }


        // 其它常用设置.
        settings.apply {
            // 网页加载加速.
            setRenderPriority(WebSettings.RenderPriority.HIGH) // 提高渲染优先级.
            setEnableSmoothTransition(true) // 启用屏幕过渡平滑动画.
            // 图片.
            blockNetworkImage = false // 不阻止网络图片的加载, 默认值.
            blockNetworkLoads = false // 不阻止任何类型资源的加载, 默认值.

            // 在HTTPS页面中加载HTTP资源时, WebSettings.MIXED_CONTENT_ALWAYS_ALLOW 设置为此模式时WebView将接受来自任何安全原点的内容的混合内容, 并尝试从任何来源的不安全来源的图像, 媒体, 脚本和CSS加载资源.
            // 虽然这是最不安全的模式, 在某些情况下这可能是必需的.
            // 在HTTPS页面中加载HTTP资源时, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE WebView将尝试以兼容性为目标, 可以移植到Web浏览器的方式处理混合内容.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 禁用地理位置 API。
            setGeolocationEnabled(false)

            //配置播放视频时,视频自主播放
            mediaPlaybackRequiresUserGesture = false
        }

        // Applies the constructor flag, which is false unless a caller passes true.
        applyWebContentsDebuggingEnabled()

        // Drops any bridges already registered under these three names, so pages reach only the
        // interfaces added below.
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")

        // 设置 WebViewClient.
        webViewClient = BaseWebViewClient()
        // 设置 WebChromeClient.
        webChromeClient = MyWebChromeClient()

        // Creates every IJavascriptInterface implementation that ServiceLoader finds and exposes
        // each one to page scripts under its jsName(); the objects become visible to scripts on
        // the next page load.
        ServiceLoader.load(IJavascriptInterface::class.java).forEach {
            Log.i("addJavascriptInterface", it.jsName())
            // 设置 JavascriptInterface.
            addJavascriptInterface(it, it.jsName())
        }

        // 下载的监听
        setDownloadListener(this)
    }

    private fun applyWebContentsDebuggingEnabled() {
        // WebView.setWebContentsDebuggingEnabled is static, so the flag applies to every WebView
        // in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled)
    }

    private var inListener: IWebViewListener? = null

    fun setListener(inListener: IWebViewListener) {
        this.inListener = inListener
    }

    fun setFileAccessEnabled(enable: Boolean) {
        settings.allowFileAccess = enable
    }

    fun openUrlPriorCache(url: String) {
        // The cache mode is not reset here, so later loadUrl calls also prefer the cache until
        // cacheMode is set again.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK  // 优先使用缓存，如果缓存中没有将从网络上获取数据
        loadUrl(url)
    }

    /**
     * 清除webview 应用缓存
     *
     */
    fun clearAppCache(){
        // 清除webview 应用缓存
        Thread(Runnable {
            // This is the same path that init passes to setAppCachePath. The delete runs on a new
            // thread, so clearAppCache returns before the files are gone.
            val file = File(context.cacheDir.absolutePath + "/webviewCache")
            if(file.exists()){
                file.deleteRecursively()
            }
        }).start()
    }


    override fun loadUrl(url: String) {
        // Empty or whitespace-only URLs are dropped without a call to the platform.
        if (!url.isBlank()) {
            super.loadUrl(url)
        }
    }

    fun updateWebContentsDebuggingEnabled(webContentsDebuggingEnabled: Boolean) {
        // Stores the flag and reapplies it through the same static call that init uses.
        this.webContentsDebuggingEnabled = webContentsDebuggingEnabled
        applyWebContentsDebuggingEnabled()
    }

    /**
     * 将下载交给外部应用处理
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            // Only the URL is used. The other download details are ignored, and the chosen app
            // decides how to fetch the file.
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e:Exception){
            // Runs when no activity accepts the ACTION_VIEW intent, or when starting it throws for
            // any other reason.
            Toast.makeText(context, "无法找到相应的APP", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * 滑动到底部时通知监听器
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // contentHeight is in CSS pixels, so multiplying by scale converts it to screen pixels.
        // For example, 2000 × 1.5 = 3000, and with height 800 and scrollY 2195 the distance is 5.
        val distanceToBottom = contentHeight * scale - (height + scrollY)
        // The check runs on every scroll event, so onScrollToBottom can fire many times while the
        // view stays within 10 pixels of the end.
        if (distanceToBottom < 10) {
            inListener?.onScrollToBottom()
        }
    }

    /**
     * 对webview的程序，需要对生命周期进行回调
     */
    fun webviewOnResume() {
        onResume()
    }

    fun webviewOnPause() {
        onPause()
    }

    inner class BaseWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A non-null response from the listener replaces the network load. A null response
            // lets the WebView fetch the resource itself.
            val response = inListener?.shouldInterceptRequest(view, request)
            return when {
                response != null -> response
                else -> super.shouldInterceptRequest(view, request)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val overridden = inListener?.shouldOverrideUrlLoading(view, request?.url.toString())
            return when {
                // Only an explicit true from the listener stops navigation. Both false and a
                // missing listener fall through to the default.
                overridden == true -> true
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val response = inListener?.shouldInterceptRequest(view, url)
            return when {
                response != null -> response
                else -> super.shouldInterceptRequest(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val overridden = inListener?.shouldOverrideUrlLoading(view, url)
            return when {
                true == overridden -> true
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message) {
            // Always resends the form data, so the user is never asked and dontResend is never
            // used.
            resend.sendToTarget()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            inListener?.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            inListener?.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            var errorCodeTemp = errorCode
            // A lost connection is reported as code 20 in place of the platform code.
            // onReceivedTitle also sends 20 for error titles, so the listener sees one value for
            // both cases.
            if(description.contains("ERR_INTERNET_DISCONNECTED")){  // 没网的情况
                errorCodeTemp = 20
            }
            inListener?.onReceivedError(view, errorCodeTemp, description, failingUrl)
        }

    }

    inner class MyWebChromeClient : WebChromeClient() {

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            // Always returns true, so the page never shows the default prompt dialog. The prompt
            // is confirmed with null when the listener handles the call and cancelled otherwise.
            return if (inListener?.onJsCallNativeFunc(message, defaultValue) == true) {
                result.confirm(null)
                true
            } else {
                result.cancel()
                true
            }
        }

        override fun onCloseWindow(window: WebView?) {
            super.onCloseWindow(window)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // 收到标题，并非都是网络异常
            val errorPrefix = "error"

            //当title中存在字段error则显示加载失败，交给后台仅需在发生error情况下将title命名为该字段
            if (title.contains(errorPrefix, true)) {
                // The match ignores case, so "Error 404" triggers it, as does any title merely
                // containing those letters. The listener gets code 20 with an empty description
                // and URL.
                inListener?.onReceivedError(view, 20, "", "") // 有可能进这里，例如在page finished 后，js 里面修改了title
            } else {
                // A blank title is skipped. A title containing "://" is treated as a URL rather
                // than a page name and is also skipped.
                if (!title.isBlank() && !title.contains("://")) {  // 解决url 过长，显示一截url 的情况
                    inListener?.onReceivedTitle(view, title)
                }
            }

        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // The dialog message is passed as the native call with an empty default value. If the
            // listener handles it, the result is confirmed without showing a dialog.
            return if (inListener?.onJsCallNativeFunc(message, "") == true) {
                result?.confirm()
                true
            } else {
                super.onJsConfirm(view, url, message, result)
            }
        }

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Handled the same way as onJsConfirm: a handled message is confirmed silently, and
            // any other message gets the default alert.
            return if (inListener?.onJsCallNativeFunc(message, "") == true) {
                result?.confirm()
                true
            } else {
                super.onJsAlert(view, url, message, result)
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            inListener?.onProgressChanged(view, newProgress)
        }

        override fun getVideoLoadingProgressView(): View? {
            val frameLayout = FrameLayout(context)
            // Width and height of -1 equal MATCH_PARENT, so the empty placeholder fills the video
            // area while the video loads.
            frameLayout.layoutParams = AbsoluteLayout.LayoutParams(-1, -1, -1, -1)
            return frameLayout
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            inListener?.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            inListener?.onPermissionRequest(request)
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            val fileType = fileChooserParams.acceptTypes?.let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    ""
                }
            } ?: ""
            inListener?.let {
                // If the listener returns true it takes ownership of filePathCallback. Otherwise
                // the default chooser handling runs.
                if (it.onShowFileChooser(filePathCallback, fileType)) {
                    return true
                }
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

}
