/*
 * Editable holder for a feedback description and whether the user may change it.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

@Keep
data class AlbumFeedbackDesEntity(
    var desc: String = "",
    var editable: Boolean = false
)
