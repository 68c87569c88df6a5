/*
 * Wraps command entries under a data key, so several commands share one JSON body.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioCommandExecuteRequestBody(
    @SerializedName("data")
    val data: List<StudioCommandExecuteEntity>
)
