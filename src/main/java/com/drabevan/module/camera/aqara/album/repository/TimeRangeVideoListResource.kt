/*
 * Fetches one page of a device's videos for a time window given by the caller. getRemoteData
 * chooses by model between a lock request, which sends only the first shifted type plus the window
 * and paging, and a typed request that also sends filter types, AI tags, face ids, event ids and
 * the reversed value as bracketed strings. processResponse returns the gallery data as received.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class TimeRangeVideoListResource(
    emitter: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
    private val model: String,
    private val videoTypeList: Set<Int>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val startTime: Long,
    private val endTime: Long,
    private val startIndex: Int,
    private val pageSize: Int,
    private val filterTypeList: Set<Int>,
    private val aiTagList: Set<String>,
    private val faceIdArray: LongArray?,
    private val eventIdList: List<String>?,
    private val reversed: Int
) :
    NetworkResource<GallerySetData, GallerySetData>(emitter) {

    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {

        val awsVideoList =
            if (DeviceModelConstants.isLockModel(model)) {
                // Lock devices take the first video type shifted down by 1000
                val modelList =
                    videoTypeList.map { it - 1000 }
                // Each type is lowered by 1000 and only the first in set iteration order is sent,
                // e.g. {1002, 1007} sends 2; the filter, tag, face and event values are dropped
                // here, and an empty type set makes first() throw.
                repository.api(CameraAlbumApi::class.java)
                    .getAqaraLockAwsVideoList(
                        did,
                        modelList.first(),
                        startTime,
                        endTime,
                        startIndex,
                        pageSize
                    )
            } else {
                Logs.d("Repository", "startIndex $startIndex")
                // The collections go out as bracketed text: filter types {4, 5} become "[4, 5]",
                // and AI tags {"person"} become ["person"] with quotes. A null faceIdArray becomes
                // the text "null" through contentToString, while a null eventIdList stays null; an
                // empty event list becomes "[]".
                repository.api(CameraAlbumApi::class.java)
                    .getAqaraAwsVideoListByType(
                        did,
                        null,
                        videoTypeList.toIntArray().contentToString(),
                        startTime,
                        endTime,
                        startIndex,
                        pageSize,
                        filterTypeList.toIntArray().contentToString(),
                        aiTagList.joinToString(separator = ", ") {
                            "\"$it\""
                        }.let { "[$it]" },
                        faceIdArray.contentToString(),
                        eventIdList?.joinToString(separator = ", ") {
                            "\"$it\""
                        }?.let { "[$it]" },
                        reversed


                    )
            }
        return awsVideoList
    }

}
