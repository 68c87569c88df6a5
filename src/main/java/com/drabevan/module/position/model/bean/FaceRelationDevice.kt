/*
 * Groups a face's faceId, faceName, faceUrl and encryKey with its list of FaceDeviceInfo entries;
 * every field must be given.
 */
package com.drabevan.module.position.model.bean

import androidx.annotation.Keep

@Keep
data class FaceRelationDevice(
    var faceId: Long,
    var faceName: String,
    var faceUrl: String,
    var encryKey: String,
    var deviceFaceInfos: List<FaceDeviceInfo>
)
