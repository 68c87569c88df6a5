package com.drabevan.module.player.internal.extractor

/**
 * The format of an extractor's current track: its MIME type and, for video, its size.
 */
data class MediaFormatInfo @JvmOverloads constructor(
    val mime: String,
    val width: Int = 0,
    val height: Int = 0
)
