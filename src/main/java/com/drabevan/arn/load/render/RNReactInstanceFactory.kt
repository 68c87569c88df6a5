/*
 * Builds ReactInstanceManager instances with the default packages, an optional current activity
 * and a lifecycle starting at BEFORE_CREATE. Development mode enables developer support and leaves
 * the JS to come from the "index" main module. Other modes point the manager at the base bundle
 * file.
 */
package com.drabevan.arn.load.render

import android.app.Activity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.common.LifecycleState
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.utils.ReactUtil
import com.drabevan.external.utils.log.Logs

object RNReactInstanceFactory {
    /**
     * 创建 ReactInstanceManager 实例
     * @param activity 当前 Activity
     * @param baseBundleInfo 通用bundle信息
     * @return ReactInstanceManager 实例
     */
    fun create(
        activity: Activity?,
        baseBundleInfo: RNLocalBundleInfo?
    ): ReactInstanceManager {
        // The one-slot array lets the package supplier lambda reach the manager before build()
        // returns. That lambda must not run before the assignment completes, or the !! throws.
        val instanceManager = arrayOfNulls<ReactInstanceManager>(1)
        instanceManager[0] = ReactInstanceManager.builder()
            .setApplication(ArnBridge.getInstance().context)
            .setUseDeveloperSupport(
                LumiReactNativeConfigWrapper.getBundleLoadType() === RNBundleLoadType.DEVELOPMENT
            )
            .setJSMainModulePath("index")
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .addPackages(ReactUtil.getDefaultRnPackages { instanceManager[0]!! }).apply {
                // A null activity, as the preloader passes, leaves the current activity unset.
                activity?.also {
                    setCurrentActivity(it)
                }
            }.apply {
                if (LumiReactNativeConfigWrapper.getBundleLoadType() !== RNBundleLoadType.DEVELOPMENT) {
                    // Without a usable path the error is only logged, and the manager is still
                    // built with no bundle file set.
                    if (baseBundleInfo != null && baseBundleInfo.executableBundleFilePath.isNullOrEmpty().not()) {
                        setJSBundleFile(baseBundleInfo.executableBundleFilePath)
                    } else {
                        Logs.e("The Base Bundle package cannot be found when creating an instance")
                    }
                }
            }.build()
        return instanceManager[0]!!
    }
}
