/*
 * Request body carrying a list of car renames, each with a did, carId and new carName, serialized
 * by Gson under the given keys.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateCarNameRequestBody(
    @SerializedName("updateNameList") var updateNameList: MutableList<UpdateName> = ArrayList()
) {

    @Keep
    data class UpdateName(
        @SerializedName("did") var did: String? = "",
        @SerializedName("carId") var carId: Long? = 0L,
        @SerializedName("carName") var carName: String? = ""
    )
}
