/*
 * Asks the album API which days in a month have content for a device and turns each returned
 * string into an AlbumDataExistEntity marked as present. getRemoteData turns the type, filter,
 * face and event collections into bracketed text parameters. It derives the month from startTime
 * and passes endTime as the raw number.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GetAlbumDataExistListRequest(emitter: FlowableEmitter<ApiResponseWithJava<List<AlbumDataExistEntity>>>,
                                   private val startTime: Long,
                                   private val repository: CameraAlbumRepository,
                                   private val did: String,
                                   private val videoTypeList: Set<Int>,
                                   private val filterTypeList: Set<Int>,
                                   private val faceIdArray: LongArray?,
                                   private val eventIdList: List<String>?,
                                   private val endTime: Long
                                   )
    : NetworkResource<List<AlbumDataExistEntity>, List<String>>(emitter) {
    override fun getRemoteData(): Single<ApiResponseWithJava<List<String>>> {
        // The month key is a four-digit year, a dash and a two-digit month. It is formatted in the
        // default locale and time zone, so the same startTime can yield a different month on
        // devices in other zones.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val yearMonth = simpleDateFormat.format(Date(startTime))
        return repository.api(CameraAlbumApi::class.java).getAlbumDayAvailable(
            did,
            videoTypeList.toIntArray().contentToString(),
            filterTypeList.toIntArray().contentToString(),
            faceIdArray.contentToString(),
            eventIdList?.joinToString(prefix = "[", separator = ", ", postfix = "]") { "\"$it\"" },
            endTime,
            yearMonth
        )
    }

    /**
     * Every string returned by the server becomes an entity flagged true. An empty response gives
     * an empty list.
     */
    override fun processResponse(result: List<String>): List<AlbumDataExistEntity> {
        return result.map {
            AlbumDataExistEntity(it, true)
        }
    }
}
