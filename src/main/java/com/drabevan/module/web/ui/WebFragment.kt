/*
 * Hosts a web page inside a fragment: onCreate copies the arguments into fields, then
 * onViewCreated wires the web view, a UI callback and JavaScript call handling before loading the
 * starting URL, with extra query parameters added for http(s) pages. Native code reaches the page
 * through loadUrl, callJs and executeJs. Page scripts reach native code through registered
 * JavaScript interfaces and a handler dispatcher; the dispatcher and its call context are kept in
 * fields and reused by later additions and by configuration changes. File choosers and runtime
 * permissions go out with request codes, and their pending callbacks are held in fields until the
 * results arrive.
 */
package com.drabevan.module.web.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.web.AqaraWebController
import com.drabevan.module.web.BaseWebView
import com.drabevan.module.web.LMWebView
import com.drabevan.module.web.R
import com.drabevan.module.web.UrlParamProvider
import com.drabevan.module.web.callback.IActivityResultAware
import com.drabevan.module.web.callback.ILifecycleBindable
import com.drabevan.module.web.callback.IWebFragmentBridge
import com.drabevan.module.web.callback.IWebFragmentBridgeAware
import com.drabevan.module.web.callback.PermissionCallBack
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.js.JsBridge
import com.drabevan.module.web.js.JsCallHandlerManager
import com.drabevan.module.web.js.JsInterfaceRegistryHelper
import com.drabevan.module.web.js.handler.ConfigurationChangeHandler
import com.drabevan.module.web.js.handler.IJsCallDispatcher
import com.drabevan.module.web.js.handler.IJsCallHandler
import com.drabevan.module.web.js.handler.JsCallContext

/**
 * The router can create this fragment from this path.
 */
@Route(path = "/lm_module_web/webActivity/fragment")
class WebFragment : BaseFragment() {

    /**
     * Wrapper around the web view and its controller. It is null before onViewCreated and after
     * onDestroyView, so every use goes through a null-checked call.
     */
    private var lmWebView: LMWebView? = null
    private var topContainer: View? = null

    /**
     * In initWeb, the toolbar and top container are shown only when both this and hideTitleBar are
     * false; either one being true hides both.
     */
    private var isFullScreen = false
    private var enableUrlValidation = true
    private var enableHardwareAcceleration = true

    /**
     * This is only a request to allow file access. updateFileAccess grants it per load, and only
     * for a URL that passes isSafeLocalFileUrl.
     */
    private var allowFileAccess = false


    private var enableWebContentsDebugging = false
    /**
     * Interfaces to expose to the page. The list can be filled before or after the view exists.
     * initWeb registers them with the controller, and onActivityResult forwards results to them.
     */
    private var jsInterfaces: MutableList<IJavascriptInterface> = mutableListOf()

    /**
     * Pending file chooser callback from the page. It is answered in onActivityResult or when the
     * chooser fails to start, then cleared.
     */
    private var fileUploadMsg: ValueCallback<Array<Uri>>? = null

    /**
     * If this is set before initWeb, it replaces the built-in callback entirely. Set later, it
     * only serves as the fallback for JavaScript native calls that the dispatcher does not handle.
     */
    private var webUICallback: WebUICallback? = null

    /**
     * Held from onPermissionRequest until onRequestPermissionsResult reports the user's answer.
     */
    private var permissionCallback: PermissionCallBack? = null

    /**
     * True from the start of a load until it finishes or fails. loadFinish shows the success view
     * only while this is still true, so an error view already shown is not replaced.
     */
    private var isLoading = false

    /**
     * Last URL passed to loadUrl or loadUrlDirectly, before any parameters are appended. onRetry
     * prefers it over initialUrl.
     */
    private var currentUrl: String? = null

    var initialTitle: String? = null
        private set
    private var initialUrl: String? = null

    /**
     * Query parameters appended to http(s) URLs. In the fallback argument path, these are every
     * bundle entry not used as a configuration key.
     */
    private var extraParams: Map<String, String> = emptyMap()
    private var enableAutoAppendParams = true

    private var enableJsCallHandler = true

    /**
     * Handler type names that initWeb registers on the manager.
     */
    private var handlerClassNames: List<String> = emptyList()

    /**
     * Registry keys that initWeb or enableJsCallHandler resolve into interfaces.
     */
    private var jsInterfaceKeys: List<String> = emptyList()

    /**
     * Both are set together once JS call handling is set up and stay null until then. While null,
     * onJsCallNativeFunc skips dispatch and the add methods skip setJsCallSupport.
     */
    private var jsCallDispatcher: IJsCallDispatcher? = null
    private var jsCallContext: JsCallContext? = null

    /**
     * Created lazily by obtainJsCallHandlerManager and shared by initWeb and every register
     * method.
     */
    var jsCallHandlerManager: JsCallHandlerManager? = null
        private set

    private var hideTitleBar = false

    private var showFrontPage = false

    /**
     * Bottom padding in dp, applied to the root view when showFrontPage is set; 41 unless
     * WebConfig supplies another value.
     */
    private var frontPageBottomPaddingDp: Int = 41

    private var enableLifecycleJs = false
    private var disableZoomControls = false
    /**
     * Set in onPause only when lifecycle events are on, so onResume sends the foreground event
     * only after a matching background event.
     */
    private var appInBackground = false

    /**
     * Returned by isDarkMode and changed through the bridge's setDarkMode.
     */
    private var dynamicDarkMode: Boolean = true

    /**
     * Limited handle given to interfaces that implement IWebFragmentBridgeAware. View changes are
     * skipped unless the fragment is added and has a view, so calls arriving while detached do
     * nothing.
     */
    val webFragmentBridge: IWebFragmentBridge = object : IWebFragmentBridge {
        override fun setTitleBarVisible(visible: Boolean) {
            if (isAdded && view != null) {
                toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
                topContainer?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        // The mode is stored even when detached, so isDarkMode reports it later. changeMode runs
        // only while the fragment is added.
        override fun setDarkMode(darkMode: Boolean) {
            dynamicDarkMode = darkMode
            if (isAdded) {
                changeMode()
            }
        }

        override fun updateTitle(title: String) {
            if (isAdded && view != null) {
                tvToolbarTitle?.text = title
            }
        }

        // Delegates closing to the activity's back handling instead of finishing anything
        // directly.
        override fun closePage() {
            activity?.onBackPressed()
        }

        override fun getActivity(): Activity? {
            return this@WebFragment.activity
        }

        override fun execJs(functionName: String, arg: String?) {
            lmWebView?.controller?.execJs(functionName, arg)
        }
    }

    /**
     * Retries the page last asked for: currentUrl, else initialUrl, else a plain reload of
     * whatever the web view holds.
     */
    override fun onRetry() {
        super.onRetry()
        val targetUrl = currentUrl ?: initialUrl
        if (targetUrl != null) {
            loadUrl(targetUrl)
        } else {
            reload()
        }
    }

    @Suppress("ReturnCount")
    private fun isSafeLocalFileUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme?.lowercase() != "file") {
            return false
        }
        val path = uri.path
        if (path.isNullOrEmpty()) {
            return false
        }
        // Splitting on '/' compares whole segments, so a name such as a..b still passes.
        if (path.split('/').any { it == ".." }) {
            return false
        }
        return true
    }

    /**
     * Recomputed on every load, so file access is switched off again when a later URL is not an
     * accepted file URL.
     */
    private fun updateFileAccess(url: String) {
        val fileAccessEnabled = allowFileAccess && isSafeLocalFileUrl(url)
        lmWebView?.webView?.setFileAccessEnabled(fileAccessEnabled)
    }

    override fun getResLayoutId(): Int = R.layout.fragment_web

    override fun isDarkMode(): Boolean = dynamicDarkMode

    /**
     * There are two key spellings. The private snake_case ARG_ keys are written by the first
     * newInstance; the public camelCase KEY_ keys are for callers that build a bundle themselves.
     * url and title use the same string in both.
     */
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"
        const val KEY_ENABLE_URL_VALIDATION = "enableUrlValidation"
        const val KEY_ENABLE_HARDWARE_ACCELERATION = "enableHardwareAcceleration"
        const val KEY_ALLOW_FILE_ACCESS = "allowFileAccess"
        const val KEY_ENABLE_WEB_CONTENTS_DEBUGGING = "enableWebContentsDebugging"

        const val KEY_ENABLE_AUTO_APPEND_PARAMS = "enableAutoAppendParams"

        const val KEY_ENABLE_JS_CALL_HANDLER = "enableJsCallHandler"

        const val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"

        const val KEY_JS_INTERFACE_KEYS = "jsInterfaceKeys"

        const val KEY_HIDE_TITLE_BAR = "hideTitleBar"

        const val KEY_SHOW_FRONT_PAGE = "showFrontPage"
        const val KEY_ENABLE_LIFECYCLE_JS = "enableLifecycleJs"
        const val KEY_DISABLE_ZOOM_CONTROLS = "disableZoomControls"

        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_IS_FULL_SCREEN = "is_full_screen"
        private const val ARG_ENABLE_URL_VALIDATION = "enable_url_validation"
        private const val ARG_ENABLE_HARDWARE_ACCELERATION = "enable_hardware_acceleration"
        private const val ARG_ALLOW_FILE_ACCESS = "allow_file_access"
        private const val ARG_ENABLE_WEB_CONTENTS_DEBUGGING = "enable_web_contents_debugging"
        private const val ARG_ENABLE_AUTO_APPEND_PARAMS = "enable_auto_append_params"

        /**
         * Every configuration key in both spellings, so extractExtraParams does not copy
         * configuration flags into the query string.
         */
        private val EXCLUDED_KEYS: Set<String> = setOf(
            ARG_URL, ARG_TITLE, ARG_IS_FULL_SCREEN, ARG_ENABLE_URL_VALIDATION,
            ARG_ENABLE_HARDWARE_ACCELERATION, ARG_ALLOW_FILE_ACCESS,
            ARG_ENABLE_WEB_CONTENTS_DEBUGGING, ARG_ENABLE_AUTO_APPEND_PARAMS,
            KEY_URL, KEY_TITLE, KEY_IS_FULL_SCREEN, KEY_ENABLE_URL_VALIDATION,
            KEY_ENABLE_HARDWARE_ACCELERATION, KEY_ALLOW_FILE_ACCESS,
            KEY_ENABLE_WEB_CONTENTS_DEBUGGING, KEY_ENABLE_AUTO_APPEND_PARAMS,
            KEY_ENABLE_JS_CALL_HANDLER, KEY_HANDLER_CLASS_NAMES, KEY_JS_INTERFACE_KEYS,
            KEY_HIDE_TITLE_BAR, KEY_SHOW_FRONT_PAGE, KEY_ENABLE_LIFECYCLE_JS,
            KEY_DISABLE_ZOOM_CONTROLS
        )

        private fun extractExtraParams(bundle: Bundle): Map<String, String> {
            val extras = mutableMapOf<String, String>()
            bundle.keySet()
                .filter { it !in EXCLUDED_KEYS }
                .filterNot { it.startsWith("fragmentation_") }
                .forEach { key ->
                    getValueAsString(bundle, key)?.let { value ->
                        extras[key] = value
                    }
                }
            return extras
        }

        /**
         * Null gives null; every other value, whatever its type, ends up as its toString.
         */
        private fun getValueAsString(bundle: Bundle, key: String): String? {
            val value = bundle.get(key) ?: return null
            return when (value) {
                is String -> value
                is Number, is Boolean, is CharSequence -> value.toString()
                else -> value.toString()
            }
        }

        /**
         * Writes the snake_case ARG_ keys. onCreate reads them through WebConfig.fromBundle, or in
         * the fallback path for url, title and the two access flags.
         */
        @JvmStatic
        fun newInstance(
            url: String? = null,
            title: String? = null,
            isFullScreen: Boolean = false,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true,
            allowFileAccess: Boolean = false,
            enableWebContentsDebugging: Boolean = false
        ): WebFragment {
            val fragment = WebFragment()
            val args = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
                putBoolean(ARG_IS_FULL_SCREEN, isFullScreen)
                putBoolean(ARG_ENABLE_URL_VALIDATION, enableUrlValidation)
                putBoolean(ARG_ENABLE_HARDWARE_ACCELERATION, enableHardwareAcceleration)
                putBoolean(ARG_ALLOW_FILE_ACCESS, allowFileAccess)
                putBoolean(ARG_ENABLE_WEB_CONTENTS_DEBUGGING, enableWebContentsDebugging)
            }
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(config: WebConfig): WebFragment {
            val fragment = WebFragment()
            fragment.arguments = config.toBundle()
            return fragment
        }
    }

    /**
     * Copies the arguments into fields before the view exists, because initWeb reads them. When
     * WebConfig.fromBundle returns a config, every field comes from it. Otherwise each key is read
     * with its default, and extraParams take whatever entries remain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val config = WebConfig.fromBundle(bundle)
            if (config != null) {
                initialUrl = config.url
                initialTitle = config.title
                isFullScreen = config.isFullScreen
                enableUrlValidation = config.enableUrlValidation
                enableHardwareAcceleration = config.enableHardwareAcceleration
                allowFileAccess = config.allowFileAccess
                enableWebContentsDebugging = config.enableWebContentsDebugging
                extraParams = config.extraParams
                enableAutoAppendParams = config.enableAutoAppendParams
                enableJsCallHandler = config.enableJsCallHandler
                handlerClassNames = config.handlerClassNames
                jsInterfaceKeys = config.jsInterfaceKeys
                hideTitleBar = config.hideTitleBar
                showFrontPage = config.showFrontPage
                frontPageBottomPaddingDp = config.frontPageBottomPaddingDp
                enableLifecycleJs = config.enableLifecycleJs
                disableZoomControls = config.disableZoomControls
            } else {
                initialUrl = bundle.getString(KEY_URL)
                initialTitle = bundle.getString(KEY_TITLE)
                isFullScreen = bundle.getBoolean(KEY_IS_FULL_SCREEN, false)
                enableUrlValidation = bundle.getBoolean(KEY_ENABLE_URL_VALIDATION, true)
                enableHardwareAcceleration = bundle.getBoolean(KEY_ENABLE_HARDWARE_ACCELERATION, true)
                // Both access flags prefer the camelCase key and fall back to the snake_case one,
                // so a bundle built by the first newInstance still carries them.
                allowFileAccess = if (bundle.containsKey(KEY_ALLOW_FILE_ACCESS)) {
                    bundle.getBoolean(KEY_ALLOW_FILE_ACCESS, false)
                } else {
                    bundle.getBoolean(ARG_ALLOW_FILE_ACCESS, false)
                }
                enableWebContentsDebugging = if (bundle.containsKey(KEY_ENABLE_WEB_CONTENTS_DEBUGGING)) {
                    bundle.getBoolean(KEY_ENABLE_WEB_CONTENTS_DEBUGGING, false)
                } else {
                    bundle.getBoolean(ARG_ENABLE_WEB_CONTENTS_DEBUGGING, false)
                }

                enableAutoAppendParams = bundle.getBoolean(KEY_ENABLE_AUTO_APPEND_PARAMS, true)

                enableJsCallHandler = bundle.getBoolean(KEY_ENABLE_JS_CALL_HANDLER, true)

                // Each element is converted with toString; a missing array gives an empty list.
                handlerClassNames = bundle.getCharSequenceArray(KEY_HANDLER_CLASS_NAMES)?.map { it.toString() } ?: emptyList()

                jsInterfaceKeys = bundle.getStringArray(KEY_JS_INTERFACE_KEYS)?.toList() ?: emptyList()

                hideTitleBar = bundle.getBoolean(KEY_HIDE_TITLE_BAR, false)

                showFrontPage = bundle.getBoolean(KEY_SHOW_FRONT_PAGE, false)
                enableLifecycleJs = bundle.getBoolean(KEY_ENABLE_LIFECYCLE_JS, false)
                disableZoomControls = bundle.getBoolean(KEY_DISABLE_ZOOM_CONTROLS, false)
                extraParams = extractExtraParams(bundle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWeb(view)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "TooGenericExceptionCaught")
    fun initWeb(view: View?) {
        lmWebView = view?.findViewById(R.id.lm_webView)
        topContainer = view?.findViewById(R.id.top_container)

        val controller = lmWebView?.controller

        // Example: isFullScreen=false with hideTitleBar=true gives false, hiding both bars.
        val needShowTitleBar = !isFullScreen && !hideTitleBar
        toolbar?.visibility = if (needShowTitleBar) View.VISIBLE else View.GONE
        topContainer?.visibility = if (needShowTitleBar) View.VISIBLE else View.GONE

        if (showFrontPage) {
            // Example: 41 dp at density 2.0 gives 82 px of bottom padding on the root view.
            val bottomPaddingPx = dpToPx(frontPageBottomPaddingDp)
            view?.setPadding(0, 0, 0, bottomPaddingPx)
        }

        if (disableZoomControls) {
            lmWebView?.let { webView ->
                // 遍历查找 WebView 并设置属性
                for (i in 0 until webView.childCount) {
                    val child = webView.getChildAt(i)
                    if (child is WebView) {
                        child.settings.builtInZoomControls = false // 隐藏缩放按钮
                    }
                }
            }
        }

        lmWebView?.setWebContentsDebuggingEnabled(enableWebContentsDebugging)

        // The software layer is used only when acceleration is off; otherwise the layer type is
        // left as it is.
        if (!enableHardwareAcceleration) {
            lmWebView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        controller?.enableUrlValidation = enableUrlValidation

        // The external callback wins only if it was set before this call; otherwise the object
        // below is used.
        controller?.setWebUICallback(
            webUICallback ?: object : WebUICallback {
                override fun loadStart(url: String?) {
                    // Marks the load so that loadFinish knows to switch to the success view.
                    isLoading = true
                    showLoading()
                }

                override fun setTitle(title: String?) {
                    if (!isAdded || this@WebFragment.view == null) return
                    // A title given in the arguments is kept; the page's own title is shown only
                    // when none was given.
                    if (initialTitle == null || initialTitle.isNullOrBlank()) {
                        tvToolbarTitle?.let { it.text = title }
                    }
                }

                override fun loadProgress(progress: Int) {
                }

                override fun loadError(errorCode: Int, description: String?) {
                    Log.e("web", "loadError:$errorCode  $description")
                    // Clearing the flag here stops a later loadFinish from replacing the error
                    // view.
                    isLoading = false
                    showNetError(description)
                }

                override fun onJsCallNativeFunc(functionName: String?, args: String?): Boolean {
                    // Dispatch is tried first. If it returns false, or there is no dispatcher, the
                    // call falls through to the external callback; false is returned when neither
                    // claims it. A null args is passed on as an empty string.
                    if (enableJsCallHandler && !functionName.isNullOrBlank() &&
                        jsCallDispatcher != null && jsCallContext != null) {
                        val argsJson = args ?: ""
                        if (jsCallDispatcher?.dispatch(functionName, argsJson, jsCallContext!!) == true) {
                            return true
                        }
                    }
                    return webUICallback?.onJsCallNativeFunc(functionName, args) ?: false
                }

                override fun loadFinish(url: String?) {
                    if (isLoading) {
                        isLoading = false
                        showSuccess()
                    }
                }

                override fun onFileUpload(callback: ValueCallback<Array<Uri>>?, fileType: String) {
                    // Kept until onActivityResult answers it under REQUEST_CODE_PHOTO.
                    fileUploadMsg = callback
                    try {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = fileType
                        startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_PHOTO)
                    } catch (e: Exception) {
                        // If the chooser cannot start, the page receives null, which ends its
                        // pending file request.
                        e.printStackTrace()
                        fileUploadMsg?.onReceiveValue(null)
                        fileUploadMsg = null
                    }
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
                ) {

                }

                // Grants at once when every permission is already held. At the first denied one,
                // the whole array is requested and the answer arrives through
                // onRequestPermissionsResult.
                override fun onPermissionRequest(permissions: Array<String>?, back: PermissionCallBack?) {
                    permissionCallback = back
                    permissions?.forEach {
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(),
                                it
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            requestPermissions(permissions, REQUEST_CODE_PERMISSION)
                            return
                        }
                    }
                    permissionCallback?.grant()
                }

                override fun shouldOverrideUrlLoading(url: String?): Boolean {
                    // URLs with this one scheme prefix are handed to another app through an
                    // ACTION_VIEW intent. True is returned even if starting that app fails, so the
                    // web view never loads them. Every other URL returns false and loads in the
                    // web view.
                    if (url?.startsWith("weixin:") == true) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity?.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    return false
                }
            })

        // Builds the dispatcher and call context, keeps both in fields, and hands them to each
        // JsBridge interface.
        if (enableJsCallHandler) {
            if (jsInterfaceKeys.isNotEmpty()) {
                // The membership test uses equals, so an interface already in the list is not
                // added twice.
                JsInterfaceRegistryHelper.getInterfaces(jsInterfaceKeys).forEach { interFace ->
                    if (interFace !in jsInterfaces) {
                        jsInterfaces.add(interFace)
                    }
                }
            }

            // Reuses a manager created earlier by registerJsCallHandler or
            // registerJsCallHandlersByTypes, so handlers registered before the view existed are
            // kept.
            val manager = obtainJsCallHandlerManager()

            if (handlerClassNames.isNotEmpty()) {
                manager.registerHandlersByTypes(handlerClassNames)
            }

            val dispatcher = manager.dispatcher
            jsCallDispatcher = dispatcher
            // The context holds this fragment, the controller and the inner web view, and handlers
            // receive it on each dispatch.
            val callContext = manager.createContext(this, controller, lmWebView?.webView)
            jsCallContext = callContext

            jsInterfaces.forEach { jsInterface ->
                if (jsInterface is JsBridge) {
                    jsInterface.setJsCallSupport(dispatcher, callContext)
                }
            }
        }

        // Every interface gets the bridge and lifecycle binding before it is added to the
        // controller, including those queued by addJsInterface before the view existed.
        jsInterfaces.forEach {
            injectCapabilities(it)
            controller?.addJavascriptInterface(it)
        }

        initialTitle?.let { tvToolbarTitle?.text = it }
        // The initial URL is loaded last, once every interface is in place.
        initialUrl?.let { loadUrl(it) }
    }

    /**
     * Extra capabilities go only to interfaces that declare them through these marker types; all
     * others are added as they are.
     */
    private fun injectCapabilities(jsInterface: IJavascriptInterface) {
        if (jsInterface is IWebFragmentBridgeAware) {
            jsInterface.setWebFragmentBridge(webFragmentBridge)
        }
        if (jsInterface is ILifecycleBindable) {
            jsInterface.onBindLifecycle(this)
        }
    }

    /**
     * Takes the same steps as addJsInterface. The list keeps the interface for initWeb, and the
     * controller gets it immediately if the view exists. setJsCallSupport is skipped until a
     * dispatcher and context exist; initWeb or enableJsCallHandler supply them later.
     */
    fun setJsInterface(jsInterface: IJavascriptInterface) {
        jsInterfaces.add(jsInterface)
        injectCapabilities(jsInterface)
        val dispatcher = jsCallDispatcher
        val callContext = jsCallContext
        if (jsInterface is JsBridge && dispatcher != null && callContext != null) {
            jsInterface.setJsCallSupport(dispatcher, callContext)
        }
        lmWebView?.controller?.addJavascriptInterface(jsInterface)
    }

    fun addJsInterface(jsInterface: IJavascriptInterface) {
        jsInterfaces.add(jsInterface)
        injectCapabilities(jsInterface)
        val dispatcher = jsCallDispatcher
        val callContext = jsCallContext
        if (jsInterface is JsBridge && dispatcher != null && callContext != null) {
            jsInterface.setJsCallSupport(dispatcher, callContext)
        }
        lmWebView?.controller?.addJavascriptInterface(jsInterface)
    }

    fun addJsInterfacesByKeys(keys: List<String>) {
        JsInterfaceRegistryHelper.getInterfaces(keys).forEach { addJsInterface(it) }
    }

    /**
     * A key the registry does not know yields null and adds nothing.
     */
    fun addJsInterfaceByKey(key: String) {
        JsInterfaceRegistryHelper.getInterface(key)?.let { addJsInterface(it) }
    }

    /**
     * Replaces the list. Capabilities and registration happen now only if the controller exists;
     * otherwise initWeb does them later.
     */
    fun setJsInterfaces(jsInterfaces: List<IJavascriptInterface>) {
        this.jsInterfaces.clear()
        this.jsInterfaces.addAll(jsInterfaces)
        lmWebView?.controller?.let { controller ->
            jsInterfaces.forEach {
                injectCapabilities(it)
                val dispatcher = jsCallDispatcher
                val callContext = jsCallContext
                if (it is JsBridge && dispatcher != null && callContext != null) {
                    it.setJsCallSupport(dispatcher, callContext)
                }
                controller.addJavascriptInterface(it)
            }
        }
    }

    /**
     * Only the local list changes. That list drives the registration done in initWeb and the
     * forwarding of activity results.
     */
    fun removeJsInterface(jsInterface: IJavascriptInterface) {
        jsInterfaces.remove(jsInterface)
    }

    fun clearJsInterfaces() {
        jsInterfaces.clear()
    }

    fun getWebView(): BaseWebView? {
        return lmWebView?.webView
    }

    fun setWebUICallback(callback: WebUICallback) {
        webUICallback = callback
    }

    /**
     * Does nothing while detached. currentUrl keeps the URL as given, while the parameter-enriched
     * URL is the one that is loaded and that decides file access.
     */
    fun loadUrl(url: String) {
        if (!isAdded) return
        currentUrl = url
        isLoading = true

        val finalUrl = buildUrlWithParams(url)

        updateFileAccess(finalUrl)
        showLoading()
        lmWebView?.controller?.loadUrl(finalUrl)
    }

    private fun buildUrlWithParams(url: String): String {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme !in setOf("http", "https")) {
            return url
        }
        return UrlParamBuilder.buildUrl(
            url,
            getUrlParamProvider(),
            extraParams,
            enableAutoAppendParams
        ) ?: url
    }

    /**
     * Unlike loadUrl, this has no isAdded check and appends no parameters; it uses the
     * controller's direct load.
     */
    fun loadUrlDirectly(url: String) {
        currentUrl = url
        isLoading = true
        updateFileAccess(url)
        showLoading()
        lmWebView?.controller?.loadUrlDirectly(url)
    }

    fun callJs(functionName: String, arg: String? = null, secondArg: String? = null) {
        lmWebView?.controller?.callJs(functionName, arg, secondArg)
    }

    fun executeJs(script: String, callback: ValueCallback<String>? = null) {
        // A no-op callback is supplied when none is given, so the controller always receives one.
        lmWebView?.controller?.execScript(script, callback ?: ValueCallback {})
    }

    fun addAllowedDomain(domain: String) {
        lmWebView?.controller?.addAllowedDomain(domain)
    }

    fun removeAllowedDomain(domain: String) {
        lmWebView?.controller?.removeAllowedDomain(domain)
    }

    fun getAllowedDomains(): Set<String> {
        return lmWebView?.controller?.getAllowedDomains() ?: emptySet()
    }

    /**
     * Keeps the field and the controller in step; initWeb applies the field if the view is not
     * built yet.
     */
    fun setEnableUrlValidation(enable: Boolean) {
        enableUrlValidation = enable
        lmWebView?.controller?.enableUrlValidation = enable
    }

    fun isUrlValidationEnabled(): Boolean = enableUrlValidation

    /**
     * Takes effect on the next loadUrl.
     */
    fun setEnableAutoAppendParams(enable: Boolean) {
        enableAutoAppendParams = enable
    }

    fun addExtraParam(key: String, value: String) {
        // Copied into a new map, so a map passed to setExtraParams is not modified.
        extraParams = extraParams.toMutableMap().apply {
            put(key, value)
        }
    }

    fun setExtraParams(params: Map<String, String>) {
        extraParams = params
    }

    /**
     * Shows loading and relies on loadFinish or loadError to clear it.
     */
    fun reload() {
        isLoading = true
        showLoading()
        lmWebView?.controller?.reload()
    }

    fun stopLoading() {
        // Clearing the flag means a later loadFinish does not switch to the success view.
        isLoading = false
        lmWebView?.controller?.stop()
    }

    /**
     * True when the web view went back; false when there is no history or no view.
     */
    fun goBack(): Boolean = lmWebView?.controller?.goBack() ?: false

    fun goForward(): Boolean = lmWebView?.controller?.goForward() ?: false

    override fun onPause() {
        super.onPause()
        // With lifecycle events on, the page's appEnterBackground function is called on every
        // pause.
        if (enableLifecycleJs) {
            lmWebView?.controller?.execJs("appEnterBackground")
            appInBackground = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (enableLifecycleJs && appInBackground) {
            lmWebView?.controller?.execJs("appEnterForeground")
            appInBackground = false
        }
    }

    /**
     * The web view is destroyed along with the view hierarchy. Nulling the references makes later
     * calls through the bridge or the public methods do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lmWebView?.destroy()
        lmWebView = null
        topContainer = null
    }

    fun isFullScreen(): Boolean = isFullScreen

    /**
     * Codes 500 and 501 separate file chooser results from permission results in the result
     * callbacks.
     */
    private val REQUEST_CODE_PHOTO = 500
    private val REQUEST_CODE_PERMISSION = 501

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CODE_PHOTO) {
            // Only intent.data is read, so the page receives at most one URI. A cancelled chooser
            // or a result without data gives null.
            if (intent?.getData() != null && fileUploadMsg != null) {
                val results = arrayOf(intent.data!!)
                fileUploadMsg?.onReceiveValue(results)
            } else {
                fileUploadMsg?.onReceiveValue(null)
            }
            fileUploadMsg = null
        }
        // Every result, including the file chooser's, is forwarded to interfaces that implement
        // IActivityResultAware.
        dispatchActivityResultToJsInterfaces(requestCode, resultCode, intent)
    }

    private fun dispatchActivityResultToJsInterfaces(requestCode: Int, resultCode: Int, intent: Intent?) {
        jsInterfaces.forEach { jsInterface ->
            if (jsInterface is IActivityResultAware) {
                jsInterface.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // A single non-granted entry denies the whole request.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionCallback?.deny()
                    return
                }
            }
            permissionCallback?.grant()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Web history is used first. The base class handles the press only when the web view
        // cannot go back.
        if (goBack()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sends the new configuration to the page through the dispatcher under
        // subscribeConfigurationChanged. Nothing happens before JS call handling is set up.
        jsCallDispatcher?.let { dispatcher ->
            val configData = ConfigurationChangeHandler.buildConfigurationData(newConfig)
            dispatcher.dispatch("subscribeConfigurationChanged", configData, jsCallContext!!)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Returns the dp value unchanged when detached. toInt truncates: 41 dp at density 2.75 is
        // 112.75, giving 112.
        val context = context ?: return dp
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    private fun getUrlParamProvider(): UrlParamProvider? {
        // Uses the context if present, otherwise the activity.
        return UrlParamProviderManager.getProvider(context ?: activity)
    }

    fun registerJsCallHandler(handler: IJsCallHandler): WebFragment {
        // Before initWeb, the flag is normally still true, so enableJsCallHandler does nothing and
        // the handler lands on the lazily created manager's dispatcher, which initWeb later
        // reuses. When the flag was false, enableJsCallHandler first sets up the dispatcher and
        // context.
        if (jsCallDispatcher != null) {
            jsCallDispatcher?.registerHandler(handler)
        } else {
            enableJsCallHandler()
            obtainJsCallHandlerManager().dispatcher.registerHandler(handler)
        }
        return this
    }

    fun registerJsCallHandlers(handlers: List<IJsCallHandler>): WebFragment {
        if (jsCallDispatcher != null) {
            handlers.forEach { jsCallDispatcher?.registerHandler(it) }
        } else {
            // With no dispatcher yet, each handler goes through registerJsCallHandler.
            handlers.forEach { registerJsCallHandler(it) }
        }
        return this
    }

    /** The manager in use, or a new one with the default handlers. */
    private fun obtainJsCallHandlerManager(): JsCallHandlerManager =
        jsCallHandlerManager ?: JsCallHandlerManager().also {
            it.registerDefaultHandlers()
            // Stored so that initWeb and every later call share this manager and the handlers
            // already registered on it.
            jsCallHandlerManager = it
        }

    fun enableJsCallHandler(): WebFragment {
        // Does work only when handling was switched off. It repeats initWeb's handler setup, but
        // without handlerClassNames and without adding interfaces to the controller. A call after
        // initWeb therefore only connects the JsBridge interfaces already in the list.
        if (!enableJsCallHandler) {
            if (jsInterfaceKeys.isNotEmpty()) {
                JsInterfaceRegistryHelper.getInterfaces(jsInterfaceKeys).forEach { interFace ->
                    if (interFace !in jsInterfaces) {
                        jsInterfaces.add(interFace)
                    }
                }
            }

            enableJsCallHandler = true
            val controller = lmWebView?.controller

            val manager = obtainJsCallHandlerManager()

            val dispatcher = manager.dispatcher
            jsCallDispatcher = dispatcher
            val callContext = manager.createContext(this, controller, lmWebView?.webView)
            jsCallContext = callContext

            jsInterfaces.forEach { jsInterface ->
                if (jsInterface is JsBridge) {
                    jsInterface.setJsCallSupport(dispatcher, callContext)
                }
            }
        }
        return this
    }

    fun registerJsCallHandlersByTypes(types: List<String>): WebFragment {
        // Ensures a manager with the default handlers exists, registers the named types on it,
        // then sets up dispatch if that has not happened yet.
        if (jsCallHandlerManager == null) {
            jsCallHandlerManager = JsCallHandlerManager()
            jsCallHandlerManager?.registerDefaultHandlers()
        }
        jsCallHandlerManager?.registerHandlersByTypes(types)
        if (jsCallDispatcher == null) {
            enableJsCallHandler()
        }
        return this
    }

    fun setWebContentsDebuggingEnabled(enable: Boolean) {
        // Applied now if the view exists; initWeb applies the field again when the view is built.
        enableWebContentsDebugging = enable
        lmWebView?.setWebContentsDebuggingEnabled(enable)
    }
}
