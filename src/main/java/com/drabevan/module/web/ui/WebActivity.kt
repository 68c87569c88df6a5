/*
 * An Activity that hosts one WebFragment, obtained through ARouter with this Activity's own Intent
 * extras as its arguments, and forwards almost every public web operation to that fragment.
 * Callers build the launch Intent with the companion's start/createIntent pairs, either from
 * individual flags or from a WebConfig bundle. The fragment reference stays null until initData
 * assigns it. Every delegate uses a safe call, so earlier calls do nothing and value-returning
 * ones fall back to false, true or an empty set. Back presses go through goBack, which checks the
 * fragment back stack before the default handling.
 */
package com.drabevan.module.web.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.ValueCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.web.R
import com.drabevan.module.web.callback.WebUICallback
import com.drabevan.module.web.js.IJavascriptInterface
import com.drabevan.module.web.js.handler.IJsCallHandler

/**
 * WebView Activity 封装类
 * 
 * 这是一个轻量级的 Activity 包装器，内部使用 WebFragment 来处理所有功能。
 * 
 * Route Path: /lm_module_web/webActivity
 */
@Route(path = "/lm_module_web/webActivity")
class WebActivity : BaseActivity() {
    
    // 内部持有的 WebFragment 引用
    private var webFragment: WebFragment? = null
    
    /**
     * These keys are shared with the fragment, since initData passes the Intent extras to it
     * unchanged. The flag-based createIntent writes only URL, title and five booleans; the other
     * keys are not written by it.
     */
    companion object {
        // Intent Extras Key 常量
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_ENABLE_URL_VALIDATION = "enableUrlValidation"
        const val KEY_ENABLE_HARDWARE_ACCELERATION = "enableHardwareAcceleration"
        const val KEY_ALLOW_FILE_ACCESS = "allowFileAccess"
        const val KEY_ENABLE_WEB_CONTENTS_DEBUGGING = "enableWebContentsDebugging"
        const val KEY_ENABLE_JS_CALL_HANDLER = "enableJsCallHandler"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"
        const val KEY_HANDLER_CLASS_NAMES = "handlerClassNames"
        const val KEY_SHOW_TOOLBAR = "showToolbar"
        
        // WebConfig 对象传递
        private const val EXTRA_WEB_CONFIG = "web_config"
        
        /**
         * 启动 WebActivity
         * 支持所有配置选项，无需创建 WebConfig
         * 
         * @param context 上下文
         * @param url 要加载的 URL
         * @param title Web 页面标题（可选）
         * @param enableUrlValidation 是否启用 URL 有效性验证（默认：true）
         * @param enableHardwareAcceleration 是否启用硬件加速（默认：true）
         * @param allowFileAccess 是否允许文件访问（默认：false）
         * @param enableWebContentsDebugging 是否启用 Web 调试（默认：false）
         * @param showToolbar 是否显示工具栏（默认：true）
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true,
            allowFileAccess: Boolean = false,
            enableWebContentsDebugging: Boolean = false,
            showToolbar: Boolean = true
        ) {
            // Builds the Intent through createIntent so the flag-based launch and Intent creation
            // always write the same extras.
            val intent = createIntent(
                context, url, title, enableUrlValidation, enableHardwareAcceleration, 
                allowFileAccess, enableWebContentsDebugging, showToolbar
            )
            context.startActivity(intent)
        }
        
        /**
         * 创建 Intent
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            enableUrlValidation: Boolean = true,
            enableHardwareAcceleration: Boolean = true,
            allowFileAccess: Boolean = false,
            enableWebContentsDebugging: Boolean = false,
            showToolbar: Boolean = true
        ): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra(KEY_URL, url)
                // Title may be null; the key is still written, holding a null value.
                putExtra(KEY_TITLE, title)
                putExtra(KEY_ENABLE_URL_VALIDATION, enableUrlValidation)
                putExtra(KEY_ENABLE_HARDWARE_ACCELERATION, enableHardwareAcceleration)
                putExtra(KEY_ALLOW_FILE_ACCESS, allowFileAccess)
                putExtra(KEY_ENABLE_WEB_CONTENTS_DEBUGGING, enableWebContentsDebugging)
                putExtra(KEY_SHOW_TOOLBAR, showToolbar)
            }
        }
        
        /**
         * 使用 WebConfig 启动 WebActivity
         */
        @JvmStatic
        fun start(context: Context, config: WebConfig) {
            // Which keys the launched Activity receives depends entirely on what
            // WebConfig.toBundle writes.
            val intent = createIntent(context, config)
            context.startActivity(intent)
        }
        
        /**
         * 使用 WebConfig 创建 Intent
         */
        @JvmStatic
        fun createIntent(context: Context, config: WebConfig): Intent {
            return Intent(context, WebActivity::class.java).apply {
                // Merges the whole config bundle into the extras, so the fragment later receives
                // exactly these entries as its arguments.
                putExtras(config.toBundle())
            }
        }
    }
    
    /**
     * Returns a layout resource id instead of inflating a view; that layout must contain the
     * flContainer that initData looks up and loads into.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_web
    }
    
    override fun onResume() {
        super.onResume()
    }

    /**
     * The as? cast makes webFragment null if the route yields anything other than a WebFragment,
     * in which case nothing is attached and every delegate below does nothing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 使用 ARouter 获取 Fragment 实例
        webFragment = ARouter.getInstance()
            .build("/lm_module_web/webActivity/fragment")
            .with(intent.extras)
            .navigation() as? WebFragment
        // After a recreation, use the fragment the fragment manager restored into the container.
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored a fragment into the
            // container, so the one just built by ARouter is dropped in favour of it. If the
            // container holds no WebFragment, the reference becomes null.
            webFragment = supportFragmentManager.findFragmentById(R.id.flContainer) as? WebFragment
        }
        
        // Attaches only on first creation; on recreation the restored fragment already sits in
        // flContainer and attaching again would stack a second copy.
        if (savedInstanceState == null && webFragment != null) {
            // 加载 Fragment 到容器
            loadRootFragment(R.id.flContainer, webFragment!!)
        }
    }
    
    /**
     * 处理返回键
     */
    override fun onBackPressedSupport() {
        // Falls through to the default back handling only when goBack reports that nothing
        // consumed the press.
        if (!goBack()) {
            super.onBackPressedSupport()
        }
    }
    
    /**
     * 处理配置变更
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for changes the Activity declares it handles itself, so the
        // fragment is told about exactly those changes.
        webFragment?.onConfigurationChanged(newConfig)
    }
    
    // ========== 公共方法（委托给 WebFragment） ==========
    
    /**
     * 获取 WebFragment
     */
    fun getWebFragment(): WebFragment? = webFragment
    
    /**
     * 返回上一页（基于 Fragment 返回栈）
     */
    fun goBack(): Boolean {
        // With an empty back stack this returns false at once and the Activity's default back
        // handling runs.
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            // 检查是否有可见的 Fragment
            val fragments = fragmentManager.fragments
            // Prefers the last visible fragment in the manager's list and falls back to the last
            // fragment of any state.
            if (fragments.isNotEmpty()) {
                // 找到最后一个可见的 Fragment（从后往前查找）
                val visibleFragment = fragments.findLast { it.isVisible }
                // 如果找到了可见的 Fragment，使用它处理返回
                // 否则使用最后一个 Fragment
                val fragmentToHandle = visibleFragment ?: fragments.lastOrNull()
                
                // 如果找到的 Fragment 是 WebFragment，交给它处理
                if (fragmentToHandle is WebFragment) {
                    // The WebFragment's own result is returned as is. If it is false, the press
                    // goes to default handling even though back stack entries remain.
                    return fragmentToHandle.goBack()
                }
            }
            
            // 没有找到合适的 Fragment，直接 pop 返回栈顶
            fragmentManager.popBackStack()
            // For a non-WebFragment top, the pop is requested and the press counts as consumed.
            // For example, one entry with a visible non-web fragment pops it and returns true.
            return true
        }
        
        return false
    }
    
    /**
     * 返回下一页
     */
    fun goForward(): Boolean {
        // Returns false when no fragment is attached, the same answer as having no forward
        // history.
        return webFragment?.goForward() ?: false
    }
    
    /**
     * 重新加载
     */
    fun reload() {
        webFragment?.reload()
    }
    
    /**
     * 停止加载
     */
    fun stopLoading() {
        webFragment?.stopLoading()
    }
    
    /**
     * 加载 URL
     */
    fun loadUrl(url: String) {
        webFragment?.loadUrl(url)
    }
    
    /**
     * 直接加载 URL
     */
    fun loadUrlDirectly(url: String) {
        webFragment?.loadUrlDirectly(url)
    }
    
    /**
     * 执行 JS 代码
     */
    fun executeJs(script: String, callback: ValueCallback<String>? = null) {
        webFragment?.executeJs(script, callback)
    }
    
    /**
     * 调用 JS 函数
     */
    fun callJs(functionName: String, params: String? = null, callbackId: String? = null) {
        webFragment?.callJs(functionName, params, callbackId)
    }
    
    /**
     * 注册 JS 调用处理器
     */
    fun registerJsCallHandler(handler: IJsCallHandler): WebActivity {
        // Returns this for chaining even when there is no fragment and the handler was silently
        // not registered.
        webFragment?.registerJsCallHandler(handler)
        return this
    }
    
    /**
     * 批量注册 JS 调用处理器
     */
    fun registerJsCallHandlers(handlers: List<IJsCallHandler>): WebActivity {
        webFragment?.registerJsCallHandlers(handlers)
        return this
    }
    
    /**
     * 根据处理器类名批量注册 JS 调用处理器
     * 
     * @param types 处理器类的完整类名列表
     * @return WebActivity 实例，支持链式调用
     */
    fun registerJsCallHandlersByTypes(types: List<String>): WebActivity {
        // Each string is passed on as a full class name; resolving the names into handlers happens
        // in the fragment.
        webFragment?.registerJsCallHandlersByTypes(types)
        return this
    }
    
    /**
     * 设置 JsInterface
     * 
     * @param jsInterface JS 接口对象
     */
    fun setJsInterface(jsInterface: IJavascriptInterface) {
        webFragment?.setJsInterface(jsInterface)
    }
    
    /**
     * 批量设置 JsInterface
     * 
     * @param jsInterfaces JS 接口对象列表
     */
    fun setJsInterfaces(jsInterfaces: List<IJavascriptInterface>) {
        webFragment?.setJsInterfaces(jsInterfaces)
    }
    
    /**
     * 添加 JavaScript 接口
     */
    fun addJsInterface(jsInterface: IJavascriptInterface) {
        webFragment?.addJsInterface(jsInterface)
    }
    
    /**
     * 启用 JS 调用处理器（便捷方法）
     */
    fun enableJsCallHandler(): WebActivity {
        // Like the other chaining methods, this returns the Activity whether or not a fragment
        // received the call.
        webFragment?.enableJsCallHandler()
        return this
    }
    
    /**
     * 设置 WebUICallback
     */
    fun setWebUICallback(callback: WebUICallback) {
        webFragment?.setWebUICallback(callback)
    }
    
    /**
     * 启用/禁用 URL 有效性验证
     */
    fun setEnableUrlValidation(enable: Boolean) {
        webFragment?.setEnableUrlValidation(enable)
    }
    
    /**
     * 检查是否启用了 URL 有效性验证
     * 
     * @return 是否启用了 URL 验证，WebFragment 不存在时返回 true
     */
    fun isUrlValidationEnabled(): Boolean {
        // With no fragment this reports true, matching the true default for enableUrlValidation in
        // start and createIntent.
        return webFragment?.isUrlValidationEnabled() ?: true
    }
    
    /**
     * 启用/禁用 Web 调试
     */
    fun setWebContentsDebuggingEnabled(enabled: Boolean) {
        webFragment?.setWebContentsDebuggingEnabled(enabled)
    }
    
    /**
     * 添加允许的 URL 域名（白名单）
     */
    fun addAllowedDomain(domain: String) {
        webFragment?.addAllowedDomain(domain)
    }
    
    /**
     * 移除允许的 URL 域名
     */
    fun removeAllowedDomain(domain: String) {
        webFragment?.removeAllowedDomain(domain)
    }
    
    /**
     * 获取允许的 URL 域名列表
     */
    fun getAllowedDomains(): Set<String> {
        // An empty set here can mean either no fragment or a fragment with no allowed domains;
        // callers cannot tell the two apart.
        return webFragment?.getAllowedDomains() ?: emptySet()
    }
}
