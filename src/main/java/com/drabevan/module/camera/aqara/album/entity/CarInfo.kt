/*
 * Carries one car record parsed by Gson under the given JSON keys, and is Parcelable so it can
 * travel in an Intent or Bundle.
 */
package com.drabevan.module.camera.aqara.album.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class CarInfo(
    @SerializedName("dataState")
    val dataState: Int? = 0,
    @SerializedName("encryKey")
    val encryKey: String? = "",
    @SerializedName("carId")
    val carId: Long = 0,
    @SerializedName("carName")
    var carName: String? = "",
    @SerializedName("carUrl")
    val carUrl: String? = "",
    @SerializedName("failCode")
    val failCode: String? = "",
    @SerializedName("failMsg")
    val failMsg: String? = "",
    @SerializedName("state")
    val state: Int? = 0,
    @SerializedName("type")
    var type: Int = 0
) : Parcelable
