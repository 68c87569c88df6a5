/*
 * Reads one face limit entity for a device through the album API and returns it unchanged, so the
 * emitted type is the payload type.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class FaceLimitResource(
    emitter: FlowableEmitter<ApiResponseWithJava<LimitEntity>>,
    private val repository: CameraAlbumRepository,
    private val did: String


) :
    NetworkResource<LimitEntity, LimitEntity>(emitter) {

    override fun processResponse(result: LimitEntity): LimitEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
        // Only the device id is sent; this request carries no paging, time or filter values.
        return repository.api(CameraAlbumApi::class.java)
            .getFaceLimit(did)
    }

}
