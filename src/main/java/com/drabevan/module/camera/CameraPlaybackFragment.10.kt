package com.drabevan.module.camera

import android.view.View
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CameraPlaybackFragment : BaseCameraFragment() {

    companion object

    //多选ai事件类型
    var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = BottomMultipleCheckWithEnableItemDialog()

    //ai事件人脸
    var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = BottomMultiFaceCheckDialog()
    var tmpLocalSelectedPackageTypeList: Set<Int> = setOf(1)
    /**
     * Starts as the same read-only set as the local list; reassigning either property leaves the
     * other unchanged.
     */
    var tmpSelectedPackageTypeList: Set<Int> = tmpLocalSelectedPackageTypeList
    var tmpP2pCurrentSelectType: Set<Int> = setOf(9)
    var localTmpP2pCurrentSelectType: Set<Int> = setOf(9)
    var tmpFaceIdArray: LongArray? = LongArray(0)
    var tmpCarIdArray: LongArray? = LongArray(0)
    var tmpSelectedEventRoomList: MutableSet<String>? = mutableSetOf<String>()
    var tmpSelectedEventDeviceTypeList: MutableSet<String>? = mutableSetOf<String>()
    var tmpSelectedEventColorList: MutableSet<String>? = mutableSetOf<String>()

    /**
     * 月-日 07/09
     */
    private val simpleDateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
    fun timeFormatMM1DD(timestamp: Long): String {
        // A zero timestamp yields an empty string instead of the epoch date.
        if (timestamp == 0L) return ""
        simpleDateFormat.applyPattern("MM/dd")
        // Pattern and zone are reset on every call, so the result follows the device's current
        // default zone, e.g. "07/09" for a July 9 timestamp.
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(timestamp)
    }



    /**
     * 类型过滤器
     */
    var tmpCurrentSelectType: Set<Int> = setOf(0)
    var tipList: MutableList<GuideTipEntity> = mutableListOf()

    data class GuideTipEntity(
        val title: Int,
        val desc: Int,
        val anchor: View,
        val gravity: Int
    )
}
