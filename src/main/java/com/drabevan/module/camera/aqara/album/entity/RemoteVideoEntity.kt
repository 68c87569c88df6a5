package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 云端视频数据模型
 */
@Keep
data class RemoteVideoEntity(
    @SerializedName("key")
    var key: String = "",

    @SerializedName("path")
    var path: String = "",

    @SerializedName("snapshotName")
    var snapshotName: String = "",

    @SerializedName("triggerSource")
    var triggerSource: String = "",

    @SerializedName("triggerTime")
    var triggerTime: Long = 0,

    @SerializedName("videoLen")
    var videoLen: Int = 0,

    @SerializedName("videoName")
    var videoName: String = "",
    @SerializedName("videoType")
    var videoType: Int = 0,
)
