/*
 * Links one face, by id, name, URL and encryKey, to a mutable list of FaceDeviceInfo entries.
 */
package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

@Keep
data class FaceRelationDevice(
        var faceId: Long,//人脸id
        var faceName: String,//当前人脸名称
        var faceUrl: String,//当前人脸url
        var encryKey: String,//当前人脸id加密
        var deviceFaceInfos: MutableList<FaceDeviceInfo>
)
