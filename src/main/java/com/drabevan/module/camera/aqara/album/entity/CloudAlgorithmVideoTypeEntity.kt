/*
 * Mutable record with every field defaulted, so it can be built with no arguments.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

@Keep
data class CloudAlgorithmVideoTypeEntity(
    var videoType: Int = 0,
    var name: String = "",
    var attr: String = "",
    var value: String = "",
    var lab: Boolean = false
)
