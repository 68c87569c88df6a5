package com.drabevan.module.camera.config

import android.os.Parcelable
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import kotlinx.parcelize.Parcelize

/**
 * What an album page opens with (handed to it in its launch bundle): the camera, its tabs and the type set to
 * jump to, whether the camera is shared to this user, the orientation rules, and for a single-item player the
 * gallery item (data) or the local file (filePath) to play. title, isShowEdit, albumStyle and the face/car ids
 * narrow a face or car album.
 */
@Parcelize
class AlbumConfigEntity(
    var did: String?,
    var model: String?,
    var tabList: MutableList<TabEntity>?,
    var type: Set<Int>?,
    var isShared: Boolean,
    var isLockOrientation: Boolean,
    var isShowLandscape: Boolean = false,
    var data: Parcelable? = null,
    var filePath: String? = null,
    var title: String? = null,
    var isShowEdit: Boolean = true,
    var albumStyle: Int = 0,
    var faceIdArray: LongArray? = null,
    var carIdArray: LongArray? = null,
    // false when the album is embedded in another page (the playback tab) instead of its own screen
    var independent: Boolean = true,
) : Parcelable {

    /** The album with these tabs; named as the lock album passes them. */
    constructor(
        did: String?,
        model: String?,
        tabEntities: List<TabEntity>?,
        type: Set<Int>?,
        isShared: Boolean,
        isLockOrientation: Boolean,
    ) : this(did, model, tabEntities?.let { it as? MutableList<TabEntity> ?: it.toMutableList() }, type, isShared, isLockOrientation, false)

    /** One gallery item played on its own, of the given type. */
    constructor(did: String?, model: String?, type: Set<Int>?, data: Parcelable?, isLockOrientation: Boolean, isShowLandscape: Boolean) :
        this(did, model, null, type, false, isLockOrientation, isShowLandscape, data)

    constructor(did: String?, model: String?, type: Set<Int>?, data: Parcelable?) : this(did, model, type, data, false, false)

    /** A local file (a recording or a snapshot just made) played on its own. */
    constructor(did: String?, model: String?, filePath: String?, isShared: Boolean, isLockOrientation: Boolean) :
        this(did, model, null, null, isShared, isLockOrientation, false, null, filePath)
}
