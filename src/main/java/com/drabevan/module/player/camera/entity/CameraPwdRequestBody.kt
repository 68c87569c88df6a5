package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//修改设备管理密码修改
@Keep
data class CameraPwdRequestBody (
    @SerializedName(value = "did") var did : String = "",
    @SerializedName(value = "method") var method : Int = 0,
    @SerializedName(value = "devPwd") var devPwd : String? = null,
    @SerializedName(value = "newDevPwd") var newDevPwd : String? = null
)
