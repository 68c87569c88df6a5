package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *description ：邀请时获取分享id返回数据
 */
@Keep
data class InviteShareEntity(
    @SerializedName("shareId")
    var shareId:String
);
