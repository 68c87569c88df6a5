package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 功能介绍:新建家庭后返回的对象
 */
@Keep
data class CreateNewHomeEntity(
        @SerializedName("homeId")
        var homeId: String = "",

        @SerializedName("roomId")
        var roomId: String = "",

        @SerializedName("roomName")
        var roomName: String = ""
)
