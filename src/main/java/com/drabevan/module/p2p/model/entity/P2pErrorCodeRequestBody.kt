package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * P2P错误日志
 */
@Keep
data class P2pErrorCodeRequestBody(
        @SerializedName("logs")
        var p2pErrorLogs: List<P2pErrorLog> = listOf()
)
