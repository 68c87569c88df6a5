/*
 * Groups the position, room ids, templators, themes and applyTo value for creating a board, with
 * Gson JSON names.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.drabevan.module.homeconfiguration.LMHomeManager

import java.io.Serializable

/**
 * applyTo defaults to LMHomeManager's current applyTo at construction; isNew, lacking
 * SerializedName, is keyed by its own name.
 */
@Keep
data class CreateBoardEntity(
    @SerializedName("positionId") var positionId: String,
    @SerializedName("roomIds") var roomsId: List<String> = arrayListOf(),
    @SerializedName("templators") var templators: List<String> = arrayListOf(),
    @SerializedName("applyTo") var applyTo: Int = LMHomeManager.getInstance().applyTo,
    /** The themes (ThemePanel names, lower case) a panel is made from, for createFromTheme. */
    @SerializedName("themeType") var themeType: List<String> = arrayListOf(),
    //标识是否是新增开关
    var isNew : Boolean = true
):Serializable
