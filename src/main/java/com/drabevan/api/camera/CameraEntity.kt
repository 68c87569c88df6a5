/*
 * Carries one camera, its player settings and where playback starts between pages as a
 * hand-written Parcelable. The primary constructor takes the four identifying values and turns
 * null strings into empty ones. The copy constructor and CREATOR both call it and then set every
 * other field. writeToParcel and createFromParcel must keep the same order and types, with each
 * boolean travelling as the int 1 or 0.
 */
package com.drabevan.api.camera

import android.os.Parcel
import android.os.Parcelable

/**
 * A camera as the camera pages open it: the device, how the player starts and where playback begins.
 */
class CameraEntity @JvmOverloads constructor(
    deviceId: String? = "",
    model: String? = "",
    name: String? = "",
    shareable: Boolean = false,
) : BaseCameraEntity() {
    /**
     * A null device id, model or name becomes an empty string, so these fields are never null,
     * even when a parcel read returns null.
     */
    var did: String = deviceId ?: ""
    var model: String = model ?: ""
    var deviceName: String = name ?: ""
    var isShared: Boolean = shareable
    var id: String = ""
    /** The player's protocol (1: the camera's own P2P link, as the camera list and pages open a camera without naming one). */
    var protocolType: Int = 1
    var isAutoStart: Boolean = true
    var isLockOrientation: Boolean = false
    var cameraMainPagePath: String = ""
    var isShowLandscape: Boolean = false
    var isDefaultPlayRecord: Boolean = false
    var playbackTimestamp: Long = 0L
    /**
     * Holds BaseCameraEntity.TIMESTAMP_FROM_CARD_VIEW (1) when playbackTimestamp came from the
     * home card's timeline; 0 by default.
     */
    var timestampFrom: Int = 0
    var sourceId: String = ""
    var jumpSpecialTab: Int = 0
    var isFromNetworkAccess: Boolean = false
    var isDoorbellIncoming: Boolean = false
    var language: String = ""

    /** A copy to hand to another page. */
    constructor(other: CameraEntity) : this(other.did, other.model, other.deviceName, other.isShared) {
        // Every field past the four constructor arguments is copied here one by one; a field left
        // out of this list keeps its default in the copy.
        id = other.id
        protocolType = other.protocolType
        isAutoStart = other.isAutoStart
        isLockOrientation = other.isLockOrientation
        cameraMainPagePath = other.cameraMainPagePath
        isShowLandscape = other.isShowLandscape
        isDefaultPlayRecord = other.isDefaultPlayRecord
        playbackTimestamp = other.playbackTimestamp
        timestampFrom = other.timestampFrom
        sourceId = other.sourceId
        jumpSpecialTab = other.jumpSpecialTab
        isFromNetworkAccess = other.isFromNetworkAccess
        isDoorbellIncoming = other.isDoorbellIncoming
        language = other.language
    }

    /** The name the camera card shows. */
    val cardName: String get() = deviceName

    /**
     * Order is did, model, deviceName, isShared, then id through language as declared; true is
     * written as 1 and false as 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(did); dest.writeString(model); dest.writeString(deviceName); dest.writeInt(if (isShared) 1 else 0)
        dest.writeString(id); dest.writeInt(protocolType); dest.writeInt(if (isAutoStart) 1 else 0)
        dest.writeInt(if (isLockOrientation) 1 else 0); dest.writeString(cameraMainPagePath)
        dest.writeInt(if (isShowLandscape) 1 else 0); dest.writeInt(if (isDefaultPlayRecord) 1 else 0)
        dest.writeLong(playbackTimestamp); dest.writeInt(timestampFrom); dest.writeString(sourceId)
        dest.writeInt(jumpSpecialTab); dest.writeInt(if (isFromNetworkAccess) 1 else 0)
        dest.writeInt(if (isDoorbellIncoming) 1 else 0); dest.writeString(language)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "CameraEntity(did=$did, model=$model, deviceName=$deviceName, isShared=$isShared)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraEntity> {
            // Reads in write order: three strings and one int feed the primary constructor, where
            // null strings become empty. apply then sets the rest, and readInt() == 1 turns each 1
            // or 0 back into a boolean.
            override fun createFromParcel(src: Parcel): CameraEntity =
                CameraEntity(src.readString(), src.readString(), src.readString(), src.readInt() == 1).apply {
                    id = src.readString() ?: ""; protocolType = src.readInt(); isAutoStart = src.readInt() == 1
                    isLockOrientation = src.readInt() == 1; cameraMainPagePath = src.readString() ?: ""
                    isShowLandscape = src.readInt() == 1; isDefaultPlayRecord = src.readInt() == 1
                    playbackTimestamp = src.readLong(); timestampFrom = src.readInt(); sourceId = src.readString() ?: ""
                    jumpSpecialTab = src.readInt(); isFromNetworkAccess = src.readInt() == 1
                    isDoorbellIncoming = src.readInt() == 1; language = src.readString() ?: ""
                }

            override fun newArray(size: Int): Array<CameraEntity?> = arrayOfNulls(size)
        }
    }
}
