/*
 * Gson model of a slice of the video list, with its size, startIndex, overall total and storage
 * figures.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Number fields stay null when not set, while videoList starts as an empty mutable list.
 */
@Keep
data class UPlusBoxVideoListEntity(
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("startIndex")
    val startIndex: Int? = null,
    @SerializedName("storageAvailable")
    val storageAvailable: Long? = null,
    @SerializedName("storageTotal")
    val storageTotal: Long? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("videoList")
    val videoList: MutableList<Video> = mutableListOf(),
)
