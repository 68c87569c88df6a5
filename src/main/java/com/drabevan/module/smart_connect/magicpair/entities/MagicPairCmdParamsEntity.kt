/*
 * Pairs a numeric command with an optional parameter object of any type, read from "Cmd"/"0" and
 * "Params"/"1".
 */
package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson can only build Params as T when given the full generic type, such as through a TypeToken.
 */
data class MagicPairCmdParamsEntity<T>(
    @SerializedName(value = "Cmd", alternate = ["0"])
    val Cmd: Int,//key:0
    @SerializedName(value = "Params", alternate = ["1"])
    val Params: T? = null//key:1
)
