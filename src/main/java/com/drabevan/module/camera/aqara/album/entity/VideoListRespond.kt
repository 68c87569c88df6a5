/*
 * Gson model of a video list response, giving an AWS key pair and bucket name alongside the
 * RemoteVideoEntity file list.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and missing JSON keys keep these
 * empty values.
 */
@Keep
data class VideoListRespond(
    @SerializedName("awsAccessKey")
    var awsAccessKey: String = "",
    @SerializedName("awsSecretKey")
    var awsSecretKey: String = "",
    @SerializedName("bucketName")
    var bucketName: String = "",
    @SerializedName("cameraFileList")
    var cameraFileList: List<RemoteVideoEntity> = listOf()
)
