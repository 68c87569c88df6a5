/*
 * Exposes the device authorisation features of the privacy terms through the
 * IPrivacyDevicePermission interface, registered under an ARouter path so callers can obtain it by
 * that path. Each method except init hands its arguments straight to
 * HomePrivacyDevicePermissionManager and returns its result unchanged, so all cached lists and
 * cloud calls are handled there. The cache-based checks answer synchronously with a Boolean. The
 * remote check and the authorisation instead return Flowables of ApiResponseWithJava, which
 * callers must subscribe to.
 */
package com.drabevan.module.position.privacy.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.position.IPrivacyDevicePermission
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.evririo.aqara.service.bean.HomeEntity
import io.reactivex.Flowable

/**
 * Des:支持主人隐私条款中的设备授权管理功能
 */
@Route(path = "/privacy/device/IPrivacyDevicePermission")
class HomePrivacyDevicePermissionService : IPrivacyDevicePermission {

    /**
     * Left empty, so ARouter's init step performs no setup for this service.
     */
    override fun init(context: Context?) {
    }

    override fun isDeviceUnderPermissionControl(deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceUnderPermissionControl(deviceModel)
    }

    override fun updatePrivacyDeviceListFromCloudByHome(homeInfo: HomeEntity) {
        return HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(homeInfo)
    }

    override fun updatePrivacyDeviceModelsFromCloud() {
        return HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloud()
    }

    override fun isDeviceAuthorizedByHomeIdFromCache(homeId: String, deviceId: String, deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedByHomeIdFromCache(homeId, deviceId, deviceModel)
    }

    override fun isDeviceAuthorizedByCurrentHomeFromCache(deviceId: String, deviceModel: String): Boolean {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedByCurrentHomeFromCache(deviceId, deviceModel)
    }

    /**
     * The response wraps a map of String to Boolean rather than a single flag, and that shape
     * comes unchanged from the manager.
     */
    override fun isDeviceAuthorizedFromRemote(deviceId: String, deviceModel: String): Flowable<ApiResponseWithJava<Map<String, Boolean>>> {
        return HomePrivacyDevicePermissionManager.isDeviceAuthorizedFromRemote(deviceId, deviceModel)
    }

    override fun authPrivacyDevicePermissionToUser(deviceId: String, positionId: String, authShareIds: MutableList<String>): Flowable<ApiResponseWithJava<String>> {
        // positionId is passed before deviceId, the reverse of this method's own parameter order,
        // so which value is which is decided by the manager's signature.
        return HomePrivacyDevicePermissionManager.authPrivacyDevicePermissionToUser(positionId, deviceId, authShareIds)
    }

    override fun showNotPermissionToast(deviceId: String) {
        HomePrivacyDevicePermissionManager.showNotPermissionToast(deviceId)
    }
}
