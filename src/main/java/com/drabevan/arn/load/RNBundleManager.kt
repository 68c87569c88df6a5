/*
 * Forwards every bundle operation to one concrete manager that init picks from the configured load
 * type: prefab assets, remote server or development. The callbacks, listeners and results of the
 * update and lookup methods pass through unchanged, so the chosen manager decides how each one
 * behaves. init must run before any other method, because until then the delegate field is
 * unassigned.
 */
package com.drabevan.arn.load

import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.IRNBundleManager
import com.drabevan.arn.load.bundle.IRNBundleUpdateListener
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.arn.load.bundle.RNDevBundleManager
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.load.bundle.RNPrefabBundleManager
import com.drabevan.arn.load.bundle.RNRemoteBundleManager
import com.drabevan.arn.load.bundle.config.IRNBundleConfigManager

/**
 * ReactNative bundle 管理器
 */
class RNBundleManager : IRNBundleManager{

    /**
     * Assigned only in init. Every other method reads it without a guard, so calling one before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var bundleManager : IRNBundleManager

    override fun init() {
        // 获取具体的 bundle 加载类型
        bundleManager = when(LumiReactNativeConfigWrapper.getBundleLoadType()){
            RNBundleLoadType.PREFAB_ASSETS->{
                // 预置本地Assets bundle
                RNPrefabBundleManager()
            }
            RNBundleLoadType.REMOTE_SERVER->{
                // 远程服务器 bundle
                RNRemoteBundleManager()
            }
            RNBundleLoadType.DEVELOPMENT->{
                // 开发模式
                RNDevBundleManager()
            }else->{
                // Any load type other than the three listed, including ones added to
                // RNBundleLoadType later, falls back to the prefab assets manager.
                RNPrefabBundleManager()
            }
        }
        // The chosen manager is initialised right away, so its own setup has run before any
        // delegated call reaches it.
        bundleManager.init()
    }

    override fun release() {
        bundleManager.release()
    }

    /**
     * Which of the two callbacks fires, and on which thread, depends entirely on the chosen
     * manager.
     */
    override fun updateBundleConfig(errorCallback: (errorCode: Int, message: String) -> Unit,
                                    successCallback: (List<RNBundleUpdateEntity>) -> Unit) {
        bundleManager.updateBundleConfig(errorCallback,successCallback)
    }

    override fun updateBaseBundle(updateListener: IRNBundleUpdateListener) {
        bundleManager.updateBaseBundle(updateListener)
    }

    override fun updateBusinessBundleById(bundleId: String, updateListener: IRNBundleUpdateListener) {
        bundleManager.updateBusinessBundleById(bundleId,updateListener)
    }

    override fun updateBusinessBundleByModel(deviceModel: String, updateListener: IRNBundleUpdateListener) {
        bundleManager.updateBusinessBundleByModel(deviceModel,updateListener)
    }

    override fun getBundleConfigManager(): IRNBundleConfigManager {
        return bundleManager.getBundleConfigManager()
    }

    /**
     * A null result comes straight from the chosen manager. Nothing here adds a fallback or
     * retries.
     */
    override fun getBaseBundle(): RNLocalBundleInfo? {
        return bundleManager.getBaseBundle()
    }

    override fun findBundleByBundleIdFromLocal(bundleId: String): RNLocalBundleInfo? {
        return bundleManager.findBundleByBundleIdFromLocal(bundleId)
    }

    override fun findBundleByModel(deviceModel: String): RNLocalBundleInfo? {
        return bundleManager.findBundleByModel(deviceModel)
    }

    override fun getBundleIdByModelFromConfig(deviceModel: String): String? {
        return bundleManager.getBundleIdByModelFromConfig(deviceModel)
    }


}
