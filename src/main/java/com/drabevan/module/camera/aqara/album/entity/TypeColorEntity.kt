/*
 * Gson model mapping a colorId to a videoEventType; both fields are nullable, so explicit JSON
 * nulls fit.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TypeColorEntity (
    @SerializedName("colorId")
    val colorId : String? = "",
    @SerializedName("videoEventType")
    val videoEventType : Int? = 0
)
