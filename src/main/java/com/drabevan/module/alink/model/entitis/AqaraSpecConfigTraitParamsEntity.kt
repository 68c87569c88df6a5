/*
 * Holds one trait's parameters, read from JSON whose keys are the digits 1 to 9, with name and id
 * read under their own names.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists and keys missing from the JSON
 * keep these defaults.
 */
@Keep
data class AqaraSpecConfigTraitParamsEntity(
    @SerializedName("1")
    var value: String? = null,
    @SerializedName("2")
    var maxValue: Float = 100f,
    @SerializedName("3")
    var minValue: Float = 0f,
    @SerializedName("4")
    var unit: String? = null,
    @SerializedName("5")
    var step: Float = 1f,
    @SerializedName("6")
    var enums: String? = null,
    @SerializedName("7")
    var defaultValue: String? = null,
    @SerializedName("8")
    var maximumLimit : Float = 100f,
    @SerializedName("9")
    var minimumLimit : Float = 0f,
    var name: String? = null,
    var id : Int = 0
) : Serializable
