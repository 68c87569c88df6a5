/*
 * Deletes specific remote videos, identified by name, for one device. getRemoteData builds a
 * RemoveVideoListRequestBody and picks the lock or non-lock delete endpoint by checking the model
 * with DeviceModelConstants. The GallerySetData from the response is emitted without change.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.model.repository.DeviceModelConstants

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class DeleteRemoteVideoListRequest(emitter: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
                                   private val did: String,
                                   private val videoList: List<String>,
                                   private val model: String,
                                   private val repository : CameraAlbumRepository
                                   ) : NetworkResource<GallerySetData, GallerySetData>(emitter) {
    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {
        // The this@ qualifiers point at the constructor values, not the body's same-named
        // properties.
        val body = RemoveVideoListRequestBody().apply {
            this.did = this@DeleteRemoteVideoListRequest.did
            this.videoNames = this@DeleteRemoteVideoListRequest.videoList
        }
        // Lock models go to the lock-specific delete endpoint and every other model goes to the
        // general one. In both branches the API's Single is what the method returns.
        return if (DeviceModelConstants.isLockModel(model)) {
            return repository.api(CameraAlbumApi::class.java).deleteAqaraLockAwsVideoList(body)
        } else {
            repository.api(CameraAlbumApi::class.java).deleteAqaraAwsVideoList(body)
        }
    }

    /**
     * Identity mapping: the response's GallerySetData is the emitted result.
     */
    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

}
