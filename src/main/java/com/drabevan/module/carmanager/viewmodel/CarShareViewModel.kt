/*
 * Holds where a car sharing screen was opened from, plus a device id and target path, and a
 * refresh event. Screens set the origin with updateFrom and listen on freshCarData for
 * notifyRefreshFaceData.
 */
package com.drabevan.module.carmanager.viewmodel

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.core.livedata.UnPeekLiveData

class CarShareViewModel : BaseViewModel() {

    var from: CarFrom = CarFrom.Device
    var did = ""
    var targetPath = ""

    //外部是否需要获取表明操区更新
    private val _freshCarData: UnPeekLiveData<Boolean> by lazy {
        UnPeekLiveData()
    }
    val freshCarData: ProtectedUnPeekLiveData<Boolean> = _freshCarData

    /**
     * Flag 1 gives Device and 2 gives Home. Any other value, such as 0 or 3, falls back to Device.
     */
    fun updateFrom(flagI: Int) {
        when(flagI) {
            1 -> from = CarFrom.Device
            2 -> from = CarFrom.Home
            else -> from = CarFrom.Device
        }
    }

    /**
     * 是否通过设备设置页面访问
     */
    fun isFromDeviceSetting(): Boolean{
        return from == CarFrom.Device
    }


    /**
     * 通知人脸列表数据更新
     */
    fun notifyRefreshFaceData() {
        // Only true is ever sent. Observers react to the event itself, not to its value.
        _freshCarData.setValue(true)
    }
}
