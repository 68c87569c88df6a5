/*
 * Describes one recorded camera clip, with snapshot and video file details parsed from JSON and
 * storage credentials. It also carries UI-only fields that Kotlin's @Transient hides from Gson.
 * Equality and hashing use only a chosen subset of fields, so clips with different keys, names or
 * URLs can still be equal. isUBox and isHCBox classify the storageService string.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Video(
    @SerializedName("folderId") val folderId: String? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("snapshotFileId") val snapshotFileId: String? = null,
    @SerializedName("snapshotName") val snapshotName: String? = null,
    @SerializedName("snapshotSearchDownloadUrl") val snapshotSearchDownloadUrl: String? = null,
    @SerializedName("triggerSource") val triggerSource: String? = null,
    @SerializedName("triggerTime") val triggerTime: Long = 0L,
    @SerializedName("videoFileId") val videoFileId: String? = null,
    @SerializedName("videoLen") val videoLen: Int? = null,
    @SerializedName("videoName") val videoName: String? = null,
    @SerializedName("videoSearchDownloadUrl") val videoSearchDownloadUrl: String? = null,
    @SerializedName("videoType") val videoType: Int? = null,

    // 云存储相关字段
    @SerializedName("authorization")
    var authorization:String = "",
    @SerializedName("storageService")
    var storageService:String = "",

    @Transient
    var isTitle: Boolean = false,
    @Transient
    var auth:String= "",

    @Transient
    var isSelected: Boolean = false, //是否已被选中
    @Transient
    var time: String = "",
    @Transient
    var requestId: String = "",
    @Transient
    var did: String = "",
) {

    /**
     * Compares snapshot id, trigger time, video id, title flag, time label, storage service and
     * authorization only; toggling isSelected or changing did, requestId or auth never changes
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Video

        if (snapshotFileId != other.snapshotFileId) return false
        if (triggerTime != other.triggerTime) return false
        if (videoFileId != other.videoFileId) return false
        if (isTitle != other.isTitle) return false
        if (time != other.time) return false
        if (storageService != other.storageService) return false
        if (authorization != other.authorization) return false

        return true
    }

    /**
     * Folds the same seven fields as equals with the multiply-by-31 scheme, keeping hashCode
     * consistent with equals; a null id contributes 0.
     */
    override fun hashCode(): Int {
        var result = snapshotFileId?.hashCode() ?: 0
        result = 31 * result + triggerTime.hashCode()
        result = 31 * result + (videoFileId?.hashCode() ?: 0)
        result = 31 * result + isTitle.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + storageService.hashCode()
        result = 31 * result + authorization.hashCode()
        return result
    }

    // 存储服务类型判断
    val isUBox: Boolean
        get() = storageService == "UBOX"

    /**
     * Exact, case-sensitive match: an empty or lowercase storageService leaves both flags false.
     */
    val isHCBox: Boolean
        get() = storageService == "HCBOX"
}
