/*
 * Renames one or more faces on a device in one request. getRemoteData expands the id array into
 * UpdateName entries inside an UpdateFaceNameRequestBody and sends it with updateFaceName, and the
 * String result passes through unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.UpdateFaceNameRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class UpdateFaceNameResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                             private val faceIdArray: LongArray,
                             private val faceName: String,
                             private val did: String,
                             private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(type: String): String {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val body = UpdateFaceNameRequestBody()
        // Each id gets one entry carrying the same faceName and did, so ids [3, 4] with name "Ann"
        // give two entries that differ only in faceId. An empty array adds no entries, yet the
        // request is still sent.
        for (face_id in faceIdArray) {
            val updateName = UpdateFaceNameRequestBody.UpdateName()
            updateName.faceName = faceName
            updateName.faceId = face_id
            updateName.did = did
            body.updateNameList.add(updateName)
        }
        return repository.api(CameraAlbumApi::class.java).updateFaceName(body)
    }

}
