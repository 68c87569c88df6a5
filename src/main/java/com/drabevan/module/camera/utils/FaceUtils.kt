/*
 * Classifies a gallery item as single-face, multi-face or unknown from the face ids attached to
 * it. getFaceType first keeps one id per distinct non-empty face name, dropping ids that are
 * missing from the map. It then keeps the survivors whose FaceInfo type is 1. The result depends
 * on the raw id count together with the number of type-1 survivors.
 */
package com.drabevan.module.camera.utils

import androidx.annotation.IntDef
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class FaceUtils {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FACE_TYPE_UNKNOWN,
        FACE_TYPE_SINGLE,
        FACE_TYPE_MULTI,
    )
    annotation class FaceType

    companion object {
        const val FACE_TYPE_UNKNOWN = 0
        const val FACE_TYPE_SINGLE = 1
        const val FACE_TYPE_MULTI = 2

        fun getFaceType(
            userData: GalleryData,
            faceInfoMap: Map<Long, FaceInfo>,
        ): Int {

            //过滤掉重复的或者没有用户的人脸
            val faceNameMaps = LinkedHashSet<String>()
            // Example: ids [1,2,3], where 1 and 2 are both named "A" and 3 has an empty name. Only
            // [1] survives, because the later duplicate is dropped and empty names are never added
            // to the set.
            val filterAllFaceNames = userData.idList
                .filter {
                    val faceInfo = faceInfoMap[it]
                    val faceName = faceInfo?.faceName ?: ""

                    if (faceNameMaps.contains(faceName)) {
                        return@filter false
                    }

                    val map = faceInfoMap[it]
                    val name = map?.faceName
                    if (!name.isNullOrEmpty()) {
                        faceNameMaps.add(name)
                        true
                    } else {
                        false
                    }
                }

            val typeOneFaceIds = filterAllFaceNames
                .filter {
                    val faceInfo = faceInfoMap[it]
                    faceInfo?.type == 1
                }

            val typeOneFaces = typeOneFaceIds.map {
                faceInfoMap[it]
            }
            val firstTypeOneFace = typeOneFaces.find {
                it?.type == 1
            }

            return when {
                // The unfiltered idList size is used here. So ids [1,2] that share one name still
                // give MULTI when the surviving id has type 1.
                userData.idList.size > 1 && typeOneFaces.isNotEmpty() -> {
                    FACE_TYPE_MULTI
                }
                // SINGLE needs exactly one id, and that id must have a non-empty name and type 1.
                // A lone id with any other type gives UNKNOWN.
                userData.idList.size == 1 && typeOneFaces.size == 1 -> {
                    FACE_TYPE_SINGLE
                }
                else -> {
                    FACE_TYPE_UNKNOWN
                }
            }
        }
    }


}
