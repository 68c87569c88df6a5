package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设置和校验 设备登录密码
 * */
@Keep
data class CameraPwdRequestBody(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("method")
    var method: Int = 0,
    @SerializedName("devPwd")
    var devPwd: String? = null,
    @SerializedName("newDevPwd")
    var newDevPwd: String? = null,
)
