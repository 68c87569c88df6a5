/*
 * Gson request body holding a mutable list of name updates, each pairing did and carId with a new
 * carName.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateCarNameRequestBody (
    @SerializedName("updateNameList")
    var updateNameList : MutableList<UpdateName> = mutableListOf()
){
    /**
     * Every field is nullable with a default, so a partial update can leave fields null.
     */
    @Keep
    data class UpdateName (
        @SerializedName("did")
        var did : String? = "",
        @SerializedName("carId")
        var carId: Long? = 0,
        @SerializedName("carName")
        var carName: String? = ""
    )
}
