/*
 * Renames one or more cars on a device in one request. getRemoteData expands the id array into
 * UpdateName entries inside an UpdateCarNameRequestBody and sends it with updateCarName, and the
 * String result passes through unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.UpdateCarNameRequestBody
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class UpdateCarNameResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val carIdArray: LongArray,
                            private val carName: String,
                            private val did: String,
                            private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(type: String): String {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val body = UpdateCarNameRequestBody()
        // Each id gets one entry carrying the same carName and did, so ids [11, 12] with name
        // "Van" give two entries that differ only in carId. An empty array adds no entries, yet
        // the request is still sent.
        for (carId in carIdArray) {
            val updateName = UpdateCarNameRequestBody.UpdateName()
            updateName.carName = carName
            updateName.carId = carId
            updateName.did = did
            body.updateNameList.add(updateName)
        }
        return repository.api(CameraAlbumApi::class.java).updateCarName(body)
    }

}
