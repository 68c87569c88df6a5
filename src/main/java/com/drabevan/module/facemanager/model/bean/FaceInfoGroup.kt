/*
 * Holds a mutable FaceInfo list, starting empty unless one is passed.
 */
package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

@Keep
data class FaceInfoGroup(
        var faceInfoList: MutableList<FaceInfo> = mutableListOf(),
)
