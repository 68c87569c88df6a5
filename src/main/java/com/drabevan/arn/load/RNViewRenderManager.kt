/*
 * Holds one concrete ReactRootView renderer, chosen from the configured render type, and forwards
 * each call to it. Unlike a plain delegate, every forwarded method first checks that init has run.
 * Before that, startRendering and release do nothing and each getter returns null. Calling init
 * again releases the current renderer before a new one replaces it.
 */
package com.drabevan.arn.load

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.load.render.IRNViewRender
import com.drabevan.arn.load.render.OnReactViewRenderListener
import com.drabevan.arn.load.render.RNCacheViewRender
import com.drabevan.arn.load.render.RNStandardViewRender
import com.drabevan.arn.load.render.RNViewRenderType

/**
 * ReactNative 渲染器管理器
 */
class RNViewRenderManager : IRNViewRender{

    /**
     * ReactRootView 的渲染方式
     */
    private lateinit var viewRender : IRNViewRender

    /**
     * 判断实际的渲染器是否已经初始化
     */
    private fun isRenderInitialized() : Boolean {
        // Reading an unassigned lateinit property throws, so every public method goes through this
        // check first.
        if (!::viewRender.isInitialized) {
            return false
        }
        return true
    }

    override fun init(activity: Activity): Boolean {
        // Releases the earlier renderer before the field is overwritten. Otherwise it would be
        // dropped while still holding its resources.
        if(isRenderInitialized()){
            viewRender.release()
        }
        // 获取具体的渲染器类型
        viewRender = when(LumiReactNativeConfigWrapper.getViewRenderType()){
            RNViewRenderType.STANDARD->{
                // 标准渲染器
                RNStandardViewRender()
            }
            RNViewRenderType.CACHE->{
                // 缓存渲染器
                RNCacheViewRender()
            }
        }
        // The field is assigned even when init returns false, so later calls still go to this
        // renderer.
        return viewRender.init(activity)
    }

    override fun startRendering(bundleId:String,
                                deviceModel:String,
                                bundle: Bundle?,
                                container: ViewGroup,
                                renderListener: OnReactViewRenderListener) {
        // Before init this returns silently and renderListener is never called, so a caller
        // waiting on it gets no callback.
        if(!isRenderInitialized()){
            return
        }
        viewRender.startRendering(bundleId,deviceModel,bundle,container,renderListener)
    }

    /**
     * The field is not cleared here, so a second release call reaches the same renderer again.
     */
    override fun release() {
        if(!isRenderInitialized()){
            return
        }
        viewRender.release()
    }

    /**
     * Returns null before init, the same result as a renderer that has no base bundle loaded.
     */
    override fun getCurrentBaseBundleInfo(): RNLocalBundleInfo? {
        if(!isRenderInitialized()){
            return null
        }
        return viewRender.getCurrentBaseBundleInfo()
    }

    override fun getCurrentBusinessBundleInfo(): RNLocalBundleInfo? {
        if(!isRenderInitialized()){
            return null
        }
        return viewRender.getCurrentBusinessBundleInfo()
    }

    override fun getReactRootView(): ReactRootView? {
        if(!isRenderInitialized()){
            return null
        }
        return viewRender.getReactRootView()
    }

    override fun getReactInstanceManager(): ReactInstanceManager? {
        if(!isRenderInitialized()){
            return null
        }
        return viewRender.getReactInstanceManager()
    }
}
