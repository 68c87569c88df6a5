/*
 * Serializable holder for one isDynamic integer, which defaults to 0.
 */
package com.evririo.aqara.ifttt.sceneeditpage.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Expands(
    var isDynamic: Int = 0
)
    : Serializable
