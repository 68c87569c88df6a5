/*
 * In prefab mode, bundles come only from seeded assets and local lookup, with no updating. Both
 * update methods report NOT_NEED_UPDATE synchronously to the listener, and the config refresh
 * passes null to successCallback and never calls errorCallback.
 */
package com.drabevan.arn.load.bundle

import com.drabevan.arn.common.bean.RNBundleUpdateEntity

/**
 * 类描述：预制模式下的bundle管理
 */
class RNPrefabBundleManager : RNBaseBundleManager() {

    override fun updateBusinessBundleById(
        bundleId: String,
        updateListener: IRNBundleUpdateListener
    ) {
        updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.NOT_NEED_UPDATE)
    }

    override fun updateBaseBundle(updateListener: IRNBundleUpdateListener) {
        updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.NOT_NEED_UPDATE)
    }

    override fun updateBundleConfig(
        errorCallback: (Int, String) -> Unit,
        successCallback: (List<RNBundleUpdateEntity>?) -> Unit
    ) {
        successCallback(null)
    }
}
