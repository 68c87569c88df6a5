/*
 * Hosts a WebView that loads a plugin debug page and links it to spec reads and writes for the
 * device held in PluginWebConfig. Setup runs in order: the cache is loaded, the mode and URL are
 * resolved, the header is filled, the WebView is configured and the page is loaded. In local mode,
 * requests to plugin-web.local are served from a local directory. After each page load, a
 * bootstrap script publishes the parameters, and a polling loop pushes spec state into the page
 * through window.__a2uiStateUpdate. Page messages arrive through the ReactNativeWebView bridge,
 * and replies go back through window.receiveFromRN.
 */
package com.evririo.aqaralife.plugin.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginWebDebugPageBinding
import com.evririo.aqaralife.plugin.web.bean.SpecStateItem
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PluginWebDebugPage : BaseFragment() {

    companion object {
        /**
         * The wait between the end of one spec fetch and the start of the next, so the loop runs
         * about every 3000 ms plus the time the fetch takes.
         */
        private const val SPEC_POLL_INTERVAL_MS = 3000L
        private const val TAG = "PluginWebDebugPage"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; evaluateOnWeb reads this nullable field
     * so that late callbacks do nothing.
     */
    private var _binding: FragmentPluginWebDebugPageBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so only lifecycle-bound setup
     * and teardown use it.
     */
    private val binding get() = _binding!!

    /**
     * Only the exact value "remote" changes the header text, and only the exact value "local"
     * turns on request interception.
     */
    private var debugMode: String = "local"
    /**
     * Assigned in onViewCreated before setupHeader, setupWebView and loadDebugPage read it.
     */
    private lateinit var debugUrl: String
    private var specPollingJob: Job? = null
    /**
     * Built on the first spec write or poll, then shared by both.
     */
    private val specTestManager by lazy { SpecTestManager() }

    /**
     * Registered under the name ReactNativeWebView, so page script calling
     * window.ReactNativeWebView.postMessage(text) reaches this object.
     */
    inner class PluginWebJavascriptBridge {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun postMessage(message: String?) {
            // Null, empty and whitespace-only messages are dropped before any parsing.
            if (message.isNullOrBlank()) {
                return
            }
            handleJsMessage(message)
        }
    }

    override fun getResLayoutId(): Int = R.layout.fragment_plugin_web_debug_page

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginWebDebugPageBinding.bind(view)
        // The cache is loaded first because the URL, header text and bridge parameters below all
        // read values from PluginWebConfig.
        PluginWebConfig.loadDebugCache()
        // A missing argument falls back to local mode.
        debugMode = arguments?.getString("extra_debug_mode") ?: "local"
        debugUrl = PluginWebConfig.createDebugPageUrl(debugMode)
        setupTitleBar()
        setupHeader()
        setupWebView()
        loadDebugPage()
    }

    override fun onDestroyView() {
        // Polling is cancelled first so no new scripts are queued against a WebView that is about
        // to be destroyed.
        specPollingJob?.cancel()
        specPollingJob = null
        // This must run before _binding is cleared, because destroyWebView reaches the WebView
        // through binding.
        destroyWebView()
        _binding = null
        super.onDestroyView()
    }

    private fun setupTitleBar() {
        binding.titleBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.plugin_web_debug_header))
        binding.titleBar.setOnLeftClickListener {
            activity?.finish()
        }
    }

    private fun setupHeader() {
        // Any mode other than "remote" is labelled as local here, even though interception checks
        // for "local" exactly.
        val modeName = if (debugMode == "remote") {
            getString(R.string.plugin_web_debug_mode_remote)
        } else {
            getString(R.string.plugin_web_debug_mode_local)
        }
        binding.pageInfoText.text = getString(
            R.string.plugin_web_debug_page_info,
            modeName,
            debugUrl,
            PluginWebConfig.deviceType.ifBlank { getString(R.string.plugin_web_value_unknown) },
            PluginWebConfig.deviceId.ifBlank { getString(R.string.plugin_web_value_unknown) }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        with(binding.webView) {
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.plugin_web_debug_page_bg))

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            // A single bridge instance receives every message the page sends.
            addJavascriptInterface(PluginWebJavascriptBridge(), "ReactNativeWebView")

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    Log.d(
                        TAG,
                        "web console: ${consoleMessage.message()} @${consoleMessage.lineNumber()}"
                    )
                    // Returning true marks the console message as handled, so the only output is
                    // this log line with its source line number.
                    return true
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // This runs after every finished load, reloads included, so the parameters and
                    // fallback receivers are set up again on each new document.
                    injectBridgeBootstrap()
                    // startSpecPolling cancels any earlier loop, so repeated page loads leave only
                    // one loop running.
                    startSpecPolling()
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // A request without a URL is passed to the default handling.
                    val requestUrl = request?.url ?: return super.shouldInterceptRequest(view, request)
                    // In local mode, requests to the virtual host are served from the local debug directory
                    if (debugMode == "local" &&
                        requestUrl.host == "plugin-web.local"
                    ) {
                        // Every matching request gets a response, either the file or a 404, so it
                        // never falls through to the network.
                        return createLocalDebugResponse(requestUrl)
                    }
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    val errorCode = error?.errorCode
                    val url = request?.url
                    // Errors are only logged; the page is not reloaded and no message is sent to
                    // it.
                    Log.e(TAG, "web load error code=$errorCode url=$url")
                }
            }
        }
    }

    private fun loadDebugPage() {
        if (debugMode == "local") {
            val localFile = PluginWebConfig.createLocalDebugIndexFile()
            // A missing index file is only logged; the URL is still loaded, and the intercepted
            // request then returns the 404 response.
            if (!localFile.exists()) {
                Log.e(TAG, "local debug file missing: ${localFile.absolutePath}")
            }
        }
        binding.webView.loadUrl(debugUrl)
    }

    private fun injectBridgeBootstrap() {
        evaluateOnWeb(buildBridgeBootstrapScript())
    }

    private fun buildBridgeBootstrapScript(): String {
        // The JSON text is placed into the script as an object literal; for example, a deviceId of
        // abc becomes var params = {...,"deviceId":"abc",...}.
        val bridgeParams = createBridgeParams().toJSONString()
        return """
            (function() {
                var params = $bridgeParams;
                window.pluginWebDebugParams = params;
                window.deviceInfo = Object.assign({}, window.deviceInfo || {}, {
                    deviceType: params.deviceType,
                    deviceId: params.deviceId,
                    did: params.deviceId,
                    model: params.deviceType,
                    debugMode: params.debugMode,
                    hostIp: params.hostIp
                });
                if (typeof window.receiveFromRN !== 'function') {
                    window.receiveFromRN = function(message) {
                        console.log('[PluginWebDebug] receiveFromRN', message);
                    };
                }
                if (typeof window.__a2uiStateUpdate !== 'function') {
                    window.__a2uiStateUpdate = function(message) {
                        console.log('[PluginWebDebug] __a2uiStateUpdate', message);
                    };
                }
                window.dispatchEvent(new CustomEvent('aqara-native-bridge-ready', {
                    detail: params
                }));
                console.log('[PluginWebDebug] bridge params ready', params);
            })();
        """.trimIndent()
    }

    /**
     * The same keys appear in window.pluginWebDebugParams and in the detail of the ready event.
     * deviceInfo copies only some of them, giving deviceId also as did and deviceType also as
     * model.
     */
    private fun createBridgeParams(): JSONObject {
        return JSONObject().apply {
            put("debugMode", debugMode)
            put("hostIp", PluginWebConfig.hostIp)
            put("deviceType", PluginWebConfig.deviceType)
            put("deviceId", PluginWebConfig.deviceId)
            put("baseUrl", PluginWebConfig.createDebugBaseUrl(debugMode))
            put("pageUrl", debugUrl)
        }
    }

    private fun createLocalDebugResponse(requestUrl: Uri): WebResourceResponse {
        // The leading slash is removed, so /js/app.js maps to js/app.js. A null, empty or bare "/"
        // path maps to index.html.
        val localRelativePath = requestUrl.path?.removePrefix("/")?.takeIf { it.isNotBlank() } ?: "index.html"
        val localDirectory = PluginWebConfig.createLocalDebugDirectory()
        val localFile = File(localDirectory, localRelativePath)
        // Paths that resolve outside the directory, missing files and directories all get the same
        // 404 response with an empty body.
        if (!isInsideDirectory(localDirectory, localFile) || !localFile.exists() || !localFile.isFile) {
            Log.e(TAG, "local asset missing: ${localFile.absolutePath}")
            return WebResourceResponse(
                "text/plain",
                "utf-8",
                404,
                "Not Found",
                emptyMap(),
                null
            )
        }
        // The extension table is used only when guessContentTypeFromName returns null; an unknown
        // extension such as .map becomes application/octet-stream.
        val mimeType = URLConnection.guessContentTypeFromName(localFile.name)
            ?: when {
                localFile.extension.equals("js", true) -> "application/javascript"
                localFile.extension.equals("css", true) -> "text/css"
                localFile.extension.equals("html", true) -> "text/html"
                else -> "application/octet-stream"
            }
        // Every type, binary ones included, is labelled utf-8, and any origin may read the
        // response.
        return WebResourceResponse(
            mimeType,
            "utf-8",
            200,
            "OK",
            mapOf("Access-Control-Allow-Origin" to "*"),
            FileInputStream(localFile)
        )
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix test; for example,
     * js/../../x resolves outside the directory and fails.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return runCatching {
            val basePath = directory.canonicalPath
            // The trailing separator stops a sibling such as /base2/file from matching the base
            // /base.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            // The directory itself does not match, because its canonical path lacks the trailing
            // separator.
            file.canonicalPath.startsWith(prefix)
        }.getOrDefault(false)
    }

    private fun handleJsMessage(message: String) {
        // Text that fails to parse, or parses to null, is logged and ignored.
        val payload = runCatching { JSON.parseObject(message) }.getOrNull() ?: run {
            Log.w(TAG, "invalid web bridge message: $message")
            return
        }
        // A missing type becomes an empty string and falls to the unhandled branch.
        when (payload.getString("type").orEmpty()) {
            "specControl" -> onReceiveSpecControl(payload)
            "matterControl" -> onReceiveMatterControl(payload)
            "hapticFeedback" -> onReceiveHapticFeedback(payload)
            else -> Log.d(TAG, "unhandled web bridge message: $message")
        }
    }

    private fun onReceiveSpecControl(payload: JSONObject) {
        val specPath = payload.getString("specPath").orEmpty()
        // The raw value is kept untyped, so numbers, strings or objects are passed through as the
        // page sent them.
        val value = payload["value"]
        if (specPath.isBlank()) {
            sendResponseToWeb(
                JSONObject().apply {
                    put("type", "apiResponse")
                    put("category", "specWrite")
                    put("success", false)
                    put("message", "specPath is empty")
                }
            )
            return
        }

        val normalizedSpecPath = normalizeWriteSpecPath(specPath)
        // The device id is read once, before the coroutine starts.
        val deviceId = PluginWebConfig.deviceId
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                // A null value is written as an empty string, while the success reply still echoes
                // the original null.
                specTestManager.writeAqaraSpecModel(deviceId, mapOf(normalizedSpecPath to (value ?: "")))
            }.onSuccess { result ->
                sendResponseToWeb(
                    JSONObject().apply {
                        put("type", "apiResponse")
                        put("category", "specWrite")
                        put("success", true)
                        put("specPath", normalizedSpecPath)
                        put("value", value)
                        // The manager's result is converted with fastjson and returned as data.
                        put("data", JSON.toJSON(result))
                    }
                )
            }.onFailure { error ->
                Log.e(TAG, "spec write failed: ${error.message}")
                sendResponseToWeb(
                    JSONObject().apply {
                        put("type", "apiResponse")
                        put("category", "specWrite")
                        put("success", false)
                        put("specPath", normalizedSpecPath)
                        put("message", error.message ?: "spec write failed")
                    }
                )
            }
        }
    }

    // A path with exactly three non-blank segments gets a trailing ".1" segment appended
    private fun normalizeWriteSpecPath(specPath: String): String {
        // Blank pieces are dropped before counting, so a..b.c counts three segments and becomes
        // a..b.c.1, while the original text is kept.
        val segments = specPath.split(".").filter { it.isNotBlank() }
        return if (segments.size == 3) {
            "$specPath.1"
        } else {
            specPath
        }
    }

    private fun onReceiveMatterControl(payload: JSONObject) {
        // This message type is only logged, and no reply is sent to the page.
        Log.d(TAG, "matterControl from web: ${payload.toJSONString()}")
    }

    private fun onReceiveHapticFeedback(payload: JSONObject) {
        // This message type is also only logged, with no reply.
        Log.d(TAG, "hapticFeedback from web: ${payload.toJSONString()}")
    }

    private fun startSpecPolling() {
        // Any earlier loop is cancelled even when the new device id turns out to be blank.
        specPollingJob?.cancel()
        val deviceId = PluginWebConfig.deviceId
        // With no device id, no loop runs and the page gets no spec updates.
        if (deviceId.isBlank()) {
            return
        }
        // The loop is tied to the view lifecycle, so it also stops when the view is destroyed.
        specPollingJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                runCatching {
                    specTestManager.fetchAqaraSpecStateItems(deviceId)
                }.onSuccess { items ->
                    publishSpecStateItems(items)
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    Log.e(TAG, "spec polling failed: ${error.message}")
                    // Each failed fetch sends its own error reply, so a lasting failure sends one
                    // every interval.
                    sendResponseToWeb(
                        JSONObject().apply {
                            put("type", "apiResponse")
                            put("category", "specPolling")
                            put("success", false)
                            put("message", error.message ?: "spec polling failed")
                        }
                    )
                }
                // The delay also runs after a failure, so retries keep the same spacing.
                delay(SPEC_POLL_INTERVAL_MS)
            }
        }
    }

    private fun publishSpecStateItems(items: List<SpecStateItem>) {
        // Each item becomes its own script call, so n items means n calls per poll.
        items.forEach { item ->
            sendStateUpdateToWeb(
                JSONObject().apply {
                    put("specPath", item.specPath)
                    put("value", item.value)
                }
            )
        }
    }

    private fun sendResponseToWeb(payload: JSONObject) {
        // The guard makes the call do nothing if the page has removed receiveFromRN.
        evaluateOnWeb("window.receiveFromRN && window.receiveFromRN(${payload.toJSONString()});")
    }

    private fun sendStateUpdateToWeb(payload: JSONObject) {
        evaluateOnWeb("window.__a2uiStateUpdate && window.__a2uiStateUpdate(${payload.toJSONString()});")
    }

    /**
     * This does nothing once the binding is cleared, so replies and polls after teardown are
     * dropped.
     */
    private fun evaluateOnWeb(script: String) {
        val webView = _binding?.webView ?: return
        // Bridge callbacks run off the main thread, so evaluation is posted to the WebView's own
        // thread.
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    private fun destroyWebView() {
        with(binding.webView) {
            stopLoading()
            // Loading about:blank before removing the bridge and calling destroy leaves the page
            // without its content or its bridge name.
            loadUrl("about:blank")
            removeJavascriptInterface("ReactNativeWebView")
            destroy()
        }
    }
}
