package com.drabevan.module.camera.album

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * description  新的事友圈数据实体
 */
@Keep
@Parcelize
data class EventInfo(
    //触发设备名称
    val triggerDeviceName: String? = null,
    //触发设备所在点位名称
    val triggerDevicePositionName: String? = null,
    //触发设备设置的智能场景名称
    val triggerDefinitionName: String? = null,
    val colorId: String? = "#4660FF",
) : Parcelable
