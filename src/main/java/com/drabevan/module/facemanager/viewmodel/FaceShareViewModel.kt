/*
 * Holds state shared by the face screens: where they were opened from, a device id and a target
 * path. It also carries a one-shot refresh signal that is exposed read-only as
 * ProtectedUnPeekLiveData.
 */
package com.drabevan.module.facemanager.viewmodel

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.core.livedata.UnPeekLiveData

class FaceShareViewModel : BaseViewModel() {
    private val _freshFaceData by lazy {
        UnPeekLiveData<Boolean>()
    }
    val freshFaceData: ProtectedUnPeekLiveData<Boolean> = _freshFaceData

    var from: FaceFrom = FaceFrom.Device
    var did = ""
    var targetPath = ""

    fun isFromDeviceSetting() = from == FaceFrom.Device

    fun notifyRefreshFaceData() {
        _freshFaceData.setValue(true)
    }

    /**
     * Any code other than 2 falls back to Device.
     */
    fun updateFrom(from: Int) {
        this.from = when (from) {
            1 -> FaceFrom.Device
            2 -> FaceFrom.Home
            else -> FaceFrom.Device
        }
    }
}
