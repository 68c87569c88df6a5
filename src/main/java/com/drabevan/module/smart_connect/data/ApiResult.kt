/*
 * Generic response envelope filled by Gson: alternate names accept mag for message and data for
 * result, and a missing payload leaves data null.
 */
package com.drabevan.module.smart_connect.data

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName(value = "code")
    val errorCode: Int = 0,
    @SerializedName(value = "message", alternate = ["mag"])
    val errorMessage: String? = "",
    @SerializedName(value = "requestId")
    val requestId: String = "",
    @SerializedName(value = "result", alternate = ["data"])
    val data: T?
)
