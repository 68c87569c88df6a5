/*
 * Wraps a BaseWebView and a thin horizontal progress bar in a FrameLayout and builds a controller
 * over them during construction. The controller is handed the same progress bar shown on screen.
 * destroy() tears down the controller and clears all three references, after which public calls
 * reach nothing.
 */
package com.drabevan.module.web

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat

class LMWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once by destroy() and never cleared, so destroy runs only once.
     */
    var isDestroyed = false
        private set
    private var progressBar: ProgressBar? = null
    /** The page view; null once destroyed. */
    var webView: BaseWebView? = null
        private set
    var controller: AqaraWebController? = null
        private set

    init {
        initializeWebView(context)
    }

    private fun initializeWebView(context: Context) {
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            visibility = GONE
            progressDrawable = ContextCompat.getDrawable(context, android.R.drawable.progress_horizontal)
            progress = 0
            max = 100
        }
        val progressLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // The height is in raw pixels, so the bar looks thinner on denser screens.
            height = 12
        }

        webView = BaseWebView(context)
        val webLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(webView, webLayoutParams)
        // The progress bar is added second, so it is drawn on top of the top edge of the page.
        addView(progressBar, progressLayoutParams)
        // The controller reads webView right after it is assigned, so the non-null assertion
        // cannot fail here.
        controller = AqaraWebController(webView !!).apply {
            this.progressBar = this@LMWebView.progressBar
        }

    }

    fun clearJsCache() {
        controller?.clearJsCache()
    }

    /**
     * 释放资源
     * 生命周期结束(onDestroy)时，需要调用。
     */
    fun destroy() {
        if (isDestroyed)
            return
        isDestroyed = true

        // The controller is destroyed before the references are cleared. Afterwards clearJsCache
        // and setWebContentsDebuggingEnabled reach null fields through ?. and do nothing.
        controller?.onDestroy()
        controller = null
        webView = null
        progressBar = null
    }

    /**
     * 响应开发者需要用ChromeDevTools调试的需求，默认是非调试模式
     */
    fun setWebContentsDebuggingEnabled(enable: Boolean) {
        // The setting is static on WebView, so it changes debugging for every WebView in the
        // process.
        webView?.updateWebContentsDebuggingEnabled(enable)
    }

}
