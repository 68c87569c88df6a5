/*
 * In development mode, asset seeding and local lookup come from the base class, but no update
 * happens. Both update methods report NOT_NEED_UPDATE at once on the caller's thread, and the
 * config refresh calls successCallback with null and never calls errorCallback.
 */
package com.drabevan.arn.load.bundle

import com.drabevan.arn.common.bean.RNBundleUpdateEntity

/**
 * 类描述：开发模式下的bundle管理
 */
class RNDevBundleManager : RNBaseBundleManager() {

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
