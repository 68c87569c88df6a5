package com.drabevan.api.camera

import kotlinx.parcelize.Parcelize

/**
 * A camera as the camera pages open it: the device, how the player starts and where playback begins.
 */
@Parcelize
data class CameraEntity @JvmOverloads constructor(
    var did: String = "",
    var model: String = "",
    var deviceName: String = "",
    var isShared: Boolean = false,
    var id: String = "",
    var protocolType: Int = 0,
    var isAutoStart: Boolean = true,
    var isLockOrientation: Boolean = false,
    var cameraMainPagePath: String = "",
    var isShowLandscape: Boolean = false,
    var isDefaultPlayRecord: Boolean = false,
    var playbackTimestamp: Long = 0L,
    var timestampFrom: Int = 0,
    var sourceId: String = "",
    var jumpSpecialTab: Int = 0,
    var isFromNetworkAccess: Boolean = false,
    var isDoorbellIncoming: Boolean = false,
    var language: String = "",
) : BaseCameraEntity() {

    /** A copy to hand to another page. */
    constructor(other: CameraEntity) : this(
        other.did, other.model, other.deviceName, other.isShared, other.id, other.protocolType, other.isAutoStart,
        other.isLockOrientation, other.cameraMainPagePath, other.isShowLandscape, other.isDefaultPlayRecord,
        other.playbackTimestamp, other.timestampFrom, other.sourceId, other.jumpSpecialTab, other.isFromNetworkAccess,
        other.isDoorbellIncoming, other.language,
    )

    /** The name the camera card shows. */
    val cardName: String get() = deviceName
}
