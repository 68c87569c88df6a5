package com.drabevan.module.security.entity

import androidx.annotation.Keep

/**
 * One entry of the security alert log (/app/v1.0/lumi/alert/log/query): what happened, when, from which
 * sources, and the camera that recorded it, if any.
 */
@Keep
data class SecurityAlertLogEntity(
    var securityType: String = "",
    var iconId: Int = 0,
    var timeStamp: Long = 0L,
    var messageType: Int = 0,
    var message: String = "",
    /** The sources (devices) that raised it, comma separated. */
    var source: String = "",
    var messages: Messages? = null,
) {
    /** The source names, in order. */
    fun convertSource(): List<String> = source.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** Whether a camera recorded the alert, so its video can be opened. */
    fun supportSecurityVideo(): Boolean = !messages?.cameraDid.isNullOrEmpty()

    /** The recording camera and the alert picture. */
    @Keep
    data class Messages(
        var pictureUrl: String? = null,
        var cameraDid: String = "",
        var cameraModel: String = "",
        var cameraName: String = "",
    )

    /** A recorded clip of the alert to play. */
    @Keep
    class VideoInfo
}
