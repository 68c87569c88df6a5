/*
 * Wraps a list of gallery entries as one timelapse item, taking the first entry as the start and
 * the last as the end.
 */
package com.drabevan.module.camera.aqara.album.entity

import com.drabevan.module.camera.album.GalleryData

class AqaraTimelapseItemEntity(
    userData: List<GalleryData>
) : ItemEntity<List<GalleryData>>(userData, 0) {

    /**
     * 延迟摄影开始时间戳
     */
    fun getStartTimeMs(): Long? = userData?.firstOrNull()?.triggerTime

    /**
     * 延迟摄影结束时间戳
     */
    fun getEndTimeMs(): Long? = userData?.lastOrNull()?.triggerTime

    /**
     * Empty string when there is no data or the list is empty.
     */
    fun getLastImageUrl(): String = userData?.lastOrNull()?.path ?: ""

    fun getImageCount(): Int = userData?.size ?: 0
}
