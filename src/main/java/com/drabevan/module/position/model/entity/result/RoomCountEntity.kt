package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @category - position module
 *
 * @description - 房间数量实体类
 */
@Keep
data class RoomCountEntity(
        @SerializedName(value = "count")
        var count: Int
)
