package com.drabevan.module.player.transcoder

/** Where a transcode is. */
enum class TranscodeState {
    IDLE, PREPARING, TRANSCODING, COMPLETED, CANCELLED, ERROR
}
