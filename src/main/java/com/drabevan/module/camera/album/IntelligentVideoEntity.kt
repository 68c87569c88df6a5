/*
 * Holds one page of intelligent video results alongside the CurPageReqParams that requested it.
 */
package com.drabevan.module.camera.album

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo

/**
 * Java callers get overloads that omit trailing arguments; the face and car lists bind to the
 * idDetailList and carDetailList JSON keys.
 */
@Keep
data class IntelligentVideoEntity @JvmOverloads constructor(
    var curPageReqParams: CurPageReqParams? = CurPageReqParams(),
    var others: GalleryData? = null,
    var cameraFileList: List<GalleryData> = ArrayList(),
    var poster: String = "",
    @SerializedName("idDetailList")
    var faceInfoList: List<FaceInfo>? = ArrayList(),
    @SerializedName("carDetailList")
    var carInfoList: List<CarInfo>? = ArrayList()
)
