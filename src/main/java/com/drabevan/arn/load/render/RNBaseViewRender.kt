/*
 * Base for view renderers that keeps the activity given to init and builds the React pieces a
 * renderer needs: a ReactInstanceManager bound to that activity and a ReactRootView whose context
 * can be swapped. init must run before createReactInstanceManager or getRenderActivity.
 */
package com.drabevan.arn.load.render

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.load.bundle.RNLocalBundleInfo

/**
 * Describe：去页面的基础结构类
 */
abstract class RNBaseViewRender : IRNViewRender {

    /**
     * <p>
     * 加载React Native视图时的activity
     */
    private lateinit var activity: Activity

    private val isAqaraHome: Boolean
        get() = PACKAGE_AQARA_HOME == (LumiReactNativeManager.getInstance()
            .applicationContext.packageName)

    /**
     * 创建并返回ReactInstanceManager实例
     */
    fun createReactInstanceManager(baseBundleInfo: RNLocalBundleInfo?): ReactInstanceManager {
        return RNReactInstanceFactory.create(getRenderActivity(), baseBundleInfo)
    }

    /**
     * 创建并返回ReactRootView实例
     */
    fun createReactRootView(context: Context): ReactRootView {
        // The MutableContextWrapper lets a holder change the view's base context later without
        // recreating the view.
        return ReactRootView(
            MutableContextWrapper(
                context
            )
        )
    }

    fun getRenderActivity(): Activity {
        // This throws UninitializedPropertyAccessException if init has not run, because activity
        // is lateinit.
        return this.activity
    }

    override fun init(activity: Activity): Boolean {
        this.activity = activity
        return true
    }

    companion object {

        private const val PACKAGE_AQARA_HOME = "com.evririo.aqarahome"
    }
}
