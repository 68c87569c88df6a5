/*
 * Deletes remote videos for a device on the listed dates, restricted to a set of video types.
 * getRemoteData first adjusts the type codes for lock models, then fills a
 * RemoveVideoByDateListRequestBody and calls the album API's by-date delete. The String response
 * is passed on as the result.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoByDateListRequestBody
import com.drabevan.module.camera.model.repository.DeviceModelConstants

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class DeleteRemoteVideoByDateListRequest(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                                         private val videoTypeList: Set<Int>,
                                         private val model: String,
                                         private val did: String,
                                         private val dateList: List<String>,
                                         private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(emitter) {

    /**
     * The String returned by the server is emitted as is.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // For lock models each type code is shifted down by 1000, so {1001, 1003} becomes {1, 3}.
        // Other models send the codes unchanged. An empty set stays empty.
        val recalculateTypeList = if (DeviceModelConstants.isLockModel(model)) {
            videoTypeList.map {
                it - 1000
            }.toSet()
        } else {
            videoTypeList
        }
        // The qualified this@ references are needed because the body has properties with the same
        // names. Without them, the body's own fields would be assigned to themselves.
        val body = RemoveVideoByDateListRequestBody().apply {
            this.did = this@DeleteRemoteVideoByDateListRequest.did
            // Converted to a list in the set's iteration order.
            this.videoTypeList = recalculateTypeList.toList()
            this.dateList = this@DeleteRemoteVideoByDateListRequest.dateList
        }
        return repository.api(CameraAlbumApi::class.java).deleteAqaraAwsByDate(body)
    }
}
