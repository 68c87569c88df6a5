package com.evririo.aqaralife.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.http.AbsentLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.device.repository.DeviceDomainProvider
import com.evririo.aqaralife.state.Response

import io.reactivex.Single

import me.yokeyword.fragmentation.ISupportFragment

/**
 * Registered under "/device/IDevice": a home's device count (its settings' Devices row), counted as the app's device
 * list counts a home's devices from the cloud (DeviceRepository.getFilteredDeviceCount: the devices whose types the
 * list shows). The other members serve pages this app does not have (a lock's page, a hub's sub-device list, a VRF
 * unit, a device's main page and Matter dialog, the older device table): they do nothing and answer nothing.
 */
@Route(path = "/device/IDevice")
class DeviceService : IDevice {

    override fun init(context: Context?) {
    }

    override fun getDeviceCount(positionId: String, pageIndex: Int, pageSize: Int): LiveData<String> = liveData {
        (DeviceDomainProvider.repository(getApp()).getFilteredDeviceCount(positionId, pageSize) as? Response.Success)
            ?.let { emit(it.data.toString()) }
    }

    override fun getDeviceCount(positionId: String): LiveData<Int> = AbsentLiveData.create()

    override fun jumpLockMainPage(deviceId: String, positionId: String, roomId: String, isOnline: Boolean) {
    }

    /** No page: its callers start one only when they are given one. */
    override fun getSubLrDeviceListFragment(positionId: String, roomId: String, type: String): ISupportFragment = none()

    override fun jumpVRFDeviceIndoorUnitPage(deviceId: String, positionId: String, roomId: String?, unitName: String, unitType: String) {
    }

    override fun updateDevicePositionInDB(deviceId: String, positionId: String) {
    }

    override fun jumpDeviceMainPage(deviceId: String, positionId: String, roomId: String?, tabIndex: Int, pageType: Int, source: Int,
                                    title: String?, subTitle: String?, flag1: Int, flag2: Int, flag3: Int, isFromPush: Boolean) {
    }

    override fun getDeviceIconUrl(model: String): String = ""

    override fun loadMoreDeviceByPositionId(positionId: String, type: String, pageIndex: Int, pageSize: Int): Single<ApiResponseWithJava<String>> =
        Single.never()

    override fun changePositionOfDeviceDataToWatch(deviceId: String, positionId: String): LiveData<ApiResponseWithJava<String>> =
        AbsentLiveData.create()

    override fun showDeviceMatterDialog(deviceId: String, model: String, fragment: Fragment) {
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> none(): T = null as T
}
