/*
 * Renders a React Native screen into a container supplied by the caller. startRendering finds the
 * business bundle and the base bundle, and reports any missing bundle through the listener. It
 * then creates a ReactRootView and gets a ReactInstanceManager, either from
 * RNBaseReactInstancePreloader or by building a new one whose context is created in the
 * background. Once a React context exists, startLoadBusinessBundle loads the business script
 * (except in development mode), starts the application on the root view and attaches that view to
 * the container. release clears every reference so the renderer can be started again.
 */
package com.drabevan.arn.load.render

import android.app.Activity
import android.content.MutableContextWrapper
import android.os.Bundle
import android.os.SystemClock
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.external.utils.log.Logs
import java.io.File

/**
 * RN子页面渲染
 */
class RNStandardViewRender: RNBaseViewRender() {

    /**
     * 设备型号
     */
    private var deviceModel: String? = null

    /**
     * 容器
     */
    private var container: ViewGroup? = null

    /**
     * Created on each startRendering call; it is attached to the container only after the
     * application has been started on it.
     */
    private var reactRootView: ReactRootView? = null

    /**
     * Set by startRendering, from the preloader or newly built, then read by
     * startLoadBusinessBundle and returned by getReactInstanceManager.
     */
    private var reactInstanceManager: ReactInstanceManager? = null

    /**
     * Looked up by bundleId, or by deviceModel when bundleId is empty; it may be null in
     * development mode, and then no business script is loaded.
     */
    private var businessBundleInfo: RNLocalBundleInfo? = null

    /**
     * Passed to both the preloader lookup and createReactInstanceManager, so it decides which base
     * instance is used.
     */
    private var baseBundleInfo: RNLocalBundleInfo? = null

    /**
     * 初始化数据
     */
    private var initialProperties: Bundle? = null

    /**
     * 是否已启动 reactApplication
     */
    private var hasStartedReactApplication: Boolean = false

    /**
     * rn监听回调
     */
    private var renderListener: OnReactViewRenderListener? = null

    /**
     * 耗时统计起点
     */
    private var renderStartElapsedMs = 0L

    /**
     * reactContext 耗时统计起点
     */
    private var reactContextCreateStartMs = 0L

    /**
     * 将 reactRootView 挂载到当前容器
     */
    private fun attachRootViewIfNeeded() {
        // Returns silently when release has already cleared the container, or when no root view
        // has been created yet.
        val container = container ?: return
        val rootView = reactRootView ?: return
        
        // 1. 重置 Context 指向新的容器 Context
        if (rootView.context is MutableContextWrapper) {
            (rootView.context as MutableContextWrapper).baseContext = container.context
        }
        
        // 2. 从旧的父容器中移除
        if (rootView.parent != null) {
            (rootView.parent as ViewGroup).removeView(rootView)
        }
        
        // 3. 挂载
        container.addView(rootView)
        // The cost is measured from renderStartElapsedMs, which startRendering sets first.
        Logs.d("RNLoadTrace", "RNStandardViewRender stage=root_view_attached, cost=${SystemClock.elapsedRealtime() - renderStartElapsedMs}ms, model=$deviceModel")
    }

    /**
     * Registered only on managers created in startRendering; it runs when their React context is
     * ready and passes control to startLoadBusinessBundle.
     */
    private val reactInstanceEventListener = ReactInstanceManager.ReactInstanceEventListener {
        startLoadBusinessBundle()
    }

    /**
     * 加载业务包
     */
    private fun startLoadBusinessBundle() {
        // The preload path and the listener can both reach this method, so a second call returns
        // before loading the script or starting the app again.
        if (hasStartedReactApplication) return
        // Without a context this logs and returns, leaving hasStartedReactApplication false.
        val ctx = reactInstanceManager?.currentReactContext ?: run {
            Logs.e(
                "RNLoadTrace",
                "RNStandardViewRender stage=react_context_missing, total=${SystemClock.elapsedRealtime() - renderStartElapsedMs}ms, model=$deviceModel"
            )
            return
        }
        // Example: creation started at 1000 and the context is ready at 1450, so the cost is
        // 450ms. The preload path resets the start to 0, so the cost is reported as 0.
        val contextCost = if (reactContextCreateStartMs > 0L) {
            SystemClock.elapsedRealtime() - reactContextCreateStartMs
        } else {
            0L
        }
        Logs.d(
            "RNLoadTrace",
            "RNStandardViewRender stage=react_context_ready, cost=${contextCost}ms, total=${SystemClock.elapsedRealtime() - renderStartElapsedMs}ms, model=$deviceModel, managerHash=${reactInstanceManager?.let { System.identityHashCode(it) }}, reactContextHash=${System.identityHashCode(ctx)}"
        )

        // In development mode only startReactApplication runs below; no business file is loaded
        // through the catalyst instance.
        if (LumiReactNativeConfigWrapper.getBundleLoadType() != RNBundleLoadType.DEVELOPMENT) {
            val catalystInstance = ctx.catalystInstance
            val businessBundle = businessBundleInfo
            if (catalystInstance != null && businessBundle != null) {
                // 使用CatalystInstance加载业务包
                val bundlePath = businessBundle.executableBundleFilePath
                val bundleFile = File(bundlePath)
                val loadBundleCost = SystemClock.elapsedRealtime() - renderStartElapsedMs
                Logs.d(
                    "RNLoadTrace",
                    "RNStandardViewRender stage=load_business_bundle, total=${loadBundleCost}ms, path=$bundlePath, exists=${bundleFile.exists()}, size=${bundleFile.length()}, managerHash=${reactInstanceManager?.let { System.identityHashCode(it) }}, reactContextHash=${System.identityHashCode(ctx)}"
                )
                // The path serves as both the file name and the source URL, and false means the
                // load is not synchronous. The call comes before startReactApplication, so the
                // business script is queued ahead of the module start.
                catalystInstance.loadScriptFromFile(bundlePath, bundlePath, false)
            }
        }
        // 初始化项目入口
        reactRootView?.startReactApplication(reactInstanceManager, "rn_demo_0614", initialProperties)
        
        // 启动后重新挂载根视图
        attachRootViewIfNeeded()
        
        // This is the total time from the start of startRendering to the application start, not
        // the cost of this step alone.
        val startReactAppCost = SystemClock.elapsedRealtime() - renderStartElapsedMs
        Logs.d("RNLoadTrace", "RNStandardViewRender stage=start_react_application, total=${startReactAppCost}ms, module=rn_demo_0614, model=$deviceModel")
        // The flag is set only after startReactApplication and the attach have returned without an
        // exception.
        hasStartedReactApplication = true
        // 移除监听
        reactInstanceManager?.removeReactInstanceEventListener(reactInstanceEventListener) ?: Logs.e(
            "RNLoadTrace",
            "RNStandardViewRender stage=react_context_missing, total=${SystemClock.elapsedRealtime() - renderStartElapsedMs}ms, model=$deviceModel"
        )
    }

    /**
     * Adds nothing to the base class init.
     */
    override fun init(activity: Activity): Boolean {
        return super.init(activity)
    }

    override fun startRendering(
        bundleId: String,
        deviceModel: String,
        initialProperties: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    ) {
        // Reset first, so a renderer that started an app on an earlier call can start again.
        hasStartedReactApplication = false
        renderStartElapsedMs = SystemClock.elapsedRealtime()
        this.container = container
        // An empty bundleId falls back to looking up the bundle by device model.
        businessBundleInfo = if (bundleId.isEmpty()) {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByModel(deviceModel)
        } else {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByBundleIdFromLocal(bundleId)
        }
        baseBundleInfo = LumiReactNativeManager.getInstance().bundleManager.baseBundle
        // 开发环境下无需校验包为空
        if (LumiReactNativeConfigWrapper.getBundleLoadType() != RNBundleLoadType.DEVELOPMENT) {
            // In non-development modes each failed check reports code 30002 and returns, before
            // the listener, properties and root view are stored.
            if (baseBundleInfo == null) {
                renderListener.onError(
                    30002,
                    "Bundle(Base) package not found in local directory."
                )
                return
            }
            // Catches a base bundle that exists but has no usable executable path.
            if (baseBundleInfo?.executableBundleFilePath.isNullOrEmpty()) {
                renderListener.onError(
                    30002,
                    "Bundle(Base) package not found in local directory."
                )
                return
            }
            if (businessBundleInfo == null) {
                renderListener.onError(
                    30002,
                    "Bundle(Business) package not found in local directory."
                )
                return
            }
        }
        // Stored only after validation passes, so a call that fails validation leaves these fields
        // unchanged.
        this.deviceModel = deviceModel
        this.initialProperties = initialProperties
        this.renderListener = renderListener
        Logs.d(
            "RNLoadTrace",
            "RNStandardViewRender stage=start_rendering, model=$deviceModel, bundleId=${businessBundleInfo?.bundleId}, baseBundleId=${baseBundleInfo?.bundleId}"
        )
        // onStart fires before the root view and instance manager exist.
        this.renderListener?.onStart()
        // Built from the container's context, which attachRootViewIfNeeded later sets again as the
        // MutableContextWrapper base.
        val reactRootView = createReactRootView(container.context)
        reactRootView.let { rootView ->
            // 新建的 RootView 在挂载前先脱离原有父容器
            if (rootView.parent != null) {
                (rootView.parent as ViewGroup).removeView(rootView)
            }
        }
        this.reactRootView = reactRootView
        // 优先复用预加载的 base reactInstanceManager
        val preloadedManager = RNBaseReactInstancePreloader.take(baseBundleInfo)
        // In development mode baseBundleInfo may be null and is passed to take and
        // createReactInstanceManager as it is.
        reactInstanceManager = if (preloadedManager != null) {
            preloadedManager
        } else {
            // The listener is added before createReactContextInBackground so the context-ready
            // event cannot be missed.
            createReactInstanceManager(baseBundleInfo).apply {
                addReactInstanceEventListener(reactInstanceEventListener)
                reactContextCreateStartMs = SystemClock.elapsedRealtime()
                Logs.d("RNLoadTrace", "RNStandardViewRender stage=create_react_context, model=$deviceModel, managerHash=${System.identityHashCode(this)}")
                createReactContextInBackground()
            }
        }
        // On the preload path no listener is registered, so if the preloaded manager has no
        // current context yet, startLoadBusinessBundle only logs and nothing starts.
        if (preloadedManager != null) {
            // 复用预加载实例，直接尝试加载业务 bundle
            reactContextCreateStartMs = 0L
            Logs.d("RNLoadTrace", "RNStandardViewRender stage=reuse_preloaded_base, total=${SystemClock.elapsedRealtime() - renderStartElapsedMs}ms, model=$deviceModel, managerHash=${System.identityHashCode(preloadedManager)}")
            startLoadBusinessBundle()
        }
    }

    /**
     * Removes the listener while the manager is still referenced, then clears only the fields held
     * here.
     */
    override fun release() {
        Logs.d(
            "RNLoadTrace",
            "RNStandardViewRender stage=release, managerHash=${reactInstanceManager?.let { System.identityHashCode(it) }}, reactContextHash=${reactInstanceManager?.currentReactContext?.let { System.identityHashCode(it) }}, rootViewHash=${reactRootView?.let { System.identityHashCode(it) }}"
        )
        reactInstanceManager?.removeReactInstanceEventListener(reactInstanceEventListener)
        renderListener = null
        container = null
        hasStartedReactApplication = false
        initialProperties = null
        deviceModel = null
        businessBundleInfo = null
        baseBundleInfo = null
        reactRootView = null
        reactInstanceManager = null
    }

    /**
     * Null before the first startRendering that passes validation, and null again after release.
     */
    override fun getReactInstanceManager(): ReactInstanceManager? {
        return reactInstanceManager
    }

    override fun getCurrentBaseBundleInfo(): RNLocalBundleInfo? {
        return baseBundleInfo
    }

    override fun getCurrentBusinessBundleInfo(): RNLocalBundleInfo? {
        return businessBundleInfo
    }

    override fun getReactRootView(): ReactRootView? {
        return reactRootView
    }
}
