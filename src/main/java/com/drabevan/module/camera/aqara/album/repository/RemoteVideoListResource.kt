/*
 * Requests a single video entry for a device from the last 30 days, starting at a given index.
 * getRemoteData picks a lock-specific or a type-filtered album API call by model, and
 * processResponse returns the gallery data unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class RemoteVideoListResource(
    emitter: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startIndex: Int
) :
    NetworkResource<GallerySetData, GallerySetData>(emitter) {

    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {
        // The window starts 30 days, 2,592,000,000 ms, before now; for example, a clock reading of
        // 2,600,000,000 ms gives a start of 7,999,999 ms.
        val startTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30L)
        // The clock is read a second time, so the end can be a few milliseconds more than the
        // start plus 30 days.
        val endTime = System.currentTimeMillis()

        // Both branches ask for a page size of 1 at startIndex; the typed branch sends null as its
        // second argument and encodes the types as bracketed text, e.g. setOf(1, 2) becomes "[1,
        // 2]".
        val awsVideoList =
            if (DeviceModelConstants.isLockModel(model)) {
                // Lock devices take the first video type shifted down by 1000
                val modelList =
                    videoTypeList.map { it - 1000 }
                // Only the first shifted value in set iteration order is sent, e.g. {1003, 1005}
                // sends 3; an empty videoTypeList makes first() throw NoSuchElementException.
                repository.api(CameraAlbumApi::class.java)
                    .getAqaraLockAwsVideoList(
                        did,
                        modelList.first(),
                        startTime,
                        endTime,
                        startIndex,
                        1
                    )
            } else
                repository.api(CameraAlbumApi::class.java)
                    .getAqaraAwsVideoListByType(
                        did,
                        null,
                        videoTypeList.toIntArray().contentToString(),
                        startTime,
                        endTime,
                        startIndex,
                        1
                    )
        return awsVideoList

    }

}
