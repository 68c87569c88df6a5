/*
 * Request body for removing one device's videos on the listed dates, optionally by one video type
 * or a list of types.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * By default, Gson omits the null type fields.
 */
@Keep
data class RemoveVideoByDateListRequestBody(
    @SerializedName("deviceId")
    var did: String = "",

    @SerializedName("videoType")
    var videoType: Int? = null,

    @SerializedName("videoTypeList")
    var videoTypeList: List<Int>? = null,

    @SerializedName("dates")
    var dateList: List<String> = emptyList()
)
