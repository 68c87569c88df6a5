package com.drabevan.module.camera.album

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 云端事件推送实体
 */
@Keep
@Parcelize
data class PushVideoEntity(
    @SerializedName("awsAccessKey")
    val awsAccessKey: String? = "",
    @SerializedName("awsSecretKey")
    val awsSecretKey: String? = "",
    @SerializedName("bucketName")
    val bucketName: String? = "",
    @SerializedName("endpoint")
    val endpoint: String? = "",
    @SerializedName("date")
    val date: String? = "",
    @SerializedName("date-12")
    val date12: String? = "",
    @SerializedName("deviceName")
    val deviceName: String? = "",
    @SerializedName("model")
    val model: String? = "",
    @SerializedName("did")
    val did: String? = "",
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("positionName")
    val positionName: String? = "",
    @SerializedName("region")
    val region: String? = "",
    @SerializedName("sessionToken")
    val sessionToken: String? = "",
    @SerializedName("snapshotName")
    val snapshotName: String? = "",
    @SerializedName("timeStamp")
    val timeStamp: String? = "",
    @SerializedName("videoLen")
    val videoLen: Int? = 0,
    @SerializedName("videoName")
    val videoName: String? = "",
    @SerializedName("videoType")
    val videoType: Int? = 0
) : Parcelable
