/*
 * Describes one face record that Gson fills from JSON field by field and that @Parcelize makes
 * Parcelable, so it can be passed in a Bundle or Intent.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * faceName and type are var so a parsed record can be edited in place; faceId and type are
 * non-nullable and fall back to 0 and 1 when their keys are absent.
 */
@Keep
@Parcelize
data class FaceInfo(
    @SerializedName("dataState")
    val dataState: Int? = 0,
    @SerializedName("encryKey")
    val encryKey: String? = "",
    @SerializedName("faceId")
    val faceId: Long = 0,
    @SerializedName("faceName")
    var faceName: String? = "",
    @SerializedName("faceUrl")
    val faceUrl: String? = "",
    @SerializedName("failCode")
    val failCode: String? = "",
    @SerializedName("failMsg")
    val failMsg: String? = "",
    @SerializedName("state")
    val state: Int? = 0,
    @SerializedName("type")
    var type: Int = 1
) : Parcelable
