/*
 * Gson-mapped serializable holder for a recommendation payload: a list of Data items plus
 * function, home and room identifiers and command ids, each defaulting to empty rather than null.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class HomeServiceAiControlEntity(

    @SerializedName("data")
    var `data`: List<Data>? = emptyList(),
    @SerializedName("functionId")
    var functionId: String? = "",
    @SerializedName("homeId")
    var homeId: String? = "",
    @SerializedName("roomId")
    var roomId: String? = "",
    @SerializedName("commandIds")
    var commandIds: List<String>? = emptyList()
) : Serializable {

}
