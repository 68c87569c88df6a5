/*
 * Holds a mutable list of FaceInfo entries, which starts empty by default.
 */
package com.drabevan.module.position.model.bean

import androidx.annotation.Keep

@Keep
data class FaceInfoGroup(
    var faceInfoList: MutableList<FaceInfo> = ArrayList(),
)
