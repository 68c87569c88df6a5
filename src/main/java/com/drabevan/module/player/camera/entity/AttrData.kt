/*
 * Gson-mapped attribute list for a subject, with an optional attach string that defaults to null.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttrData (
    @SerializedName(value = "attrs") val attrs:List<String> = emptyList(),
    @SerializedName(value = "subjectId") val subjectId:String = "",
    @SerializedName(value = "attach") val attach:String? = null
)
