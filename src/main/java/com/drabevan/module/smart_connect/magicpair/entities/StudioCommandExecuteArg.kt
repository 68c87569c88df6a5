/*
 * A command argument: Gson writes value by its runtime type and skips it when null.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioCommandExecuteArg(
    @SerializedName("fieldCode")
    val fieldCode: String,
    @SerializedName("value")
    val value: Any?
)
