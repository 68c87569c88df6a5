/*
 * Holds one list item's video, an auth string and its selection flag.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.entity

import com.drabevan.module.camera.lg.uplusbox.model.entity.Video

data class UBoxViewEntity(
    var video: Video?, var auth: String?, var selected: Boolean = false
)
