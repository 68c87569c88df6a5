/*
 * Requests the car limit for a device through the album API. The LimitEntity from the response is
 * emitted as received, with no further processing.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.LimitEntity

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class GetCarLimitRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<LimitEntity>>,
    private val repository: CameraAlbumRepository,
    private val did: String

) : NetworkResource<LimitEntity, LimitEntity>(emitter) {
    /**
     * Identity mapping: no transformation between the remote payload and the emitted value.
     */
    override fun processResponse(result: LimitEntity) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
        return repository.api(CameraAlbumApi::class.java).getCarLimit(did)
    }
}
