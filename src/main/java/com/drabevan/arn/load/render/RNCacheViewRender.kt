/*
 * Renders a business bundle on top of a base-bundle ReactInstanceManager created in init. init
 * builds the manager and a root view and starts the base context in the background. startRendering
 * looks up the business bundle, attaches the root view to the given container and tries to run it.
 * Running needs both the ready base context and the business bundle, so whichever comes last,
 * context readiness or startRendering, triggers startLoadBusinessBundle. init must be called
 * before startRendering.
 */
package com.drabevan.arn.load.render

import android.app.Activity
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.widget.ArnGestureHandlerEnableRootView
import com.drabevan.external.utils.log.Logs

/**
 * Describe：基于缓存管理类的页面渲染
 */
@Deprecated(message = "弃用")
class RNCacheViewRender : RNBaseViewRender() {
    private var reactRootView: ReactRootView? = null
    private var reactInstanceManager: ReactInstanceManager? = null
    private var deviceModel: String? = null
    private var initialProperties: Bundle? = null
    private var businessBundleInfo: RNLocalBundleInfo? = null
    private var baseBundleInfo: RNLocalBundleInfo? = null
    private var renderListener: OnReactViewRenderListener? = null

    private fun startLoadBusinessBundle() {
        // Does nothing unless the base React context already exists. The ready listener calls this
        // again once the context is created.
        reactInstanceManager?.currentReactContext?.also { reactContext ->
            reactContext.catalystInstance?.also {
                // Loads the business script into the same JS instance that already ran the base
                // bundle; the false argument requests an asynchronous load.
                businessBundleInfo?.also { business ->
                    it.loadScriptFromFile(
                        business.executableBundleFilePath,
                        business.executableBundleFilePath,
                        false
                    )
                }
            }
            // The app is started on the shared instance after the business script has been queued,
            // using the saved initial properties.
            reactRootView?.startReactApplication(
                reactInstanceManager,
                "rn_demo_0614",
                initialProperties
            )
        }
    }

    /**
     * 获取当前基础 Bundle 信息
     */
    override fun getCurrentBaseBundleInfo(): RNLocalBundleInfo? {
        return this.baseBundleInfo
    }

    /**
     * 获取当前业务 Bundle 信息
     */
    override fun getCurrentBusinessBundleInfo(): RNLocalBundleInfo? {
        return this.businessBundleInfo
    }

    /**
     * 获取 ReactInstanceManager
     */
    override fun getReactInstanceManager(): ReactInstanceManager? {
        return reactInstanceManager
    }

    /**
     * 获取 ReactRootView
     */
    override fun getReactRootView(): ReactRootView? {
        return reactRootView
    }

    /**
     * 初始化
     *
     * @param activity 当前 Activity
     */
    override fun init(activity: Activity): Boolean {
        super.init(activity)
        // A null base bundle skips this block and falls through to the failure below.
        LumiReactNativeManager.getInstance().bundleManager.baseBundle?.also {
            if (it.executableBundleFilePath.isEmpty()) {
                Logs.e(
                    "The Base Bundle cannot be found, and the cache mechanism is invalid."
                )
                return false
            } else {
                Logs.d("Create a cached React instance.")
                baseBundleInfo = it
                reactInstanceManager = createReactInstanceManager(it).also { manager ->
                    if (manager.currentReactContext == null) {
                        manager.addReactInstanceEventListener(reactInstanceEventListener)
                        manager.createReactContextInBackground()
                    }
                }
                // Created on the application context; startRendering later moves it into a
                // container.
                reactRootView =
                    ArnGestureHandlerEnableRootView(LumiReactNativeManager.getInstance().applicationContext)
                return true
            }
        }
        Logs.e(
            "The Base Bundle cannot be found, and the cache mechanism is invalid."
        )
        return false
    }

    /**
     * React Instance 生命周期监听
     */
    private val reactInstanceEventListener = ReactInstanceManager.ReactInstanceEventListener {
        Logs.d("cache is ready.")
        // If the context becomes ready before startRendering, there is no business bundle yet, and
        // startRendering performs the load itself.
        if (businessBundleInfo != null) {
            startLoadBusinessBundle()
        }
    }

    /**
     * 释放资源
     */
    override fun release() {
        renderListener = null
        // This only detaches the listener; the manager and root view are left as they are.
        reactInstanceManager?.removeReactInstanceEventListener(reactInstanceEventListener)
    }

    /**
     * 开始渲染
     *
     * @param deviceModel       设备机型
     * @param initialProperties 参数
     * @param renderListener    事件监听
     */
    override fun startRendering(
        bundleId: String,
        deviceModel: String,
        initialProperties: Bundle?,
        container: ViewGroup,
        renderListener: OnReactViewRenderListener
    ) {
        // An empty bundleId means lookup by device model, otherwise by id from local storage. For
        // example, bundleId "" with model "m1" calls findBundleByModel("m1").
        val businessBundleInfo: RNLocalBundleInfo? = if (bundleId.isEmpty()) {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByModel(deviceModel)
        } else {
            LumiReactNativeManager.getInstance().bundleManager.findBundleByBundleIdFromLocal(bundleId)
        }
        if (businessBundleInfo == null) {
            // Error code 30002 reports that no local business bundle matched.
            renderListener.onError(
                30002, "Bundle($deviceModel) package not found in local directory."
            )
            return
        }
        this.deviceModel = deviceModel
        this.initialProperties = initialProperties
        this.businessBundleInfo = businessBundleInfo
        this.renderListener = renderListener
        renderListener.onStart()
        this.reactRootView?.also {
            // A view still attached elsewhere is detached first, because Android allows a view
            // only one parent.
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            // Rebinds the view's base context to the new container's context when the view was
            // built on a MutableContextWrapper.
            if (it.context is MutableContextWrapper) {
                (it.context as MutableContextWrapper).baseContext = container.context
            }
            container.addView(it)
        }
        // If the base context is not ready yet, this does nothing, and the ready listener
        // completes the load.
        startLoadBusinessBundle()
    }
}
