/*
 * Holds the state of a face sharing screen: where it was opened from, a device id, a target path,
 * and a refresh event that observers can only read. Callers set the source with updateFrom and
 * raise the event with notifyRefreshFaceData.
 */
package com.drabevan.module.position.viewmodel

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.core.livedata.UnPeekLiveData

class FaceShareViewModel : BaseViewModel() {

    private val _freshFaceData: UnPeekLiveData<Boolean> by lazy {
        UnPeekLiveData<Boolean>()
    }

    var from: FaceFrom

    var did: String

    var targetPath: String

    val freshFaceData: ProtectedUnPeekLiveData<Boolean>

    init {
        from = FaceFrom.Device
        did = ""
        targetPath = ""
        // The public field is the same object as the private one, typed as
        // ProtectedUnPeekLiveData, so only this class sets its value.
        freshFaceData = _freshFaceData
    }

    fun updateFrom(flagI: Int) {
        // Only 2 selects Home. A value of 1, or any other value such as 0 or -1, falls back to
        // Device, so isFromDeviceSetting then returns true.
        from = when (flagI) {
            2 -> {
                FaceFrom.Home
            }
            1 -> {
                FaceFrom.Device
            }
            else -> {
                FaceFrom.Device
            }
        }
    }

    fun notifyRefreshFaceData() {
        _freshFaceData.setValue(true)
    }

    fun isFromDeviceSetting(): Boolean {
        return from == FaceFrom.Device
    }
}
