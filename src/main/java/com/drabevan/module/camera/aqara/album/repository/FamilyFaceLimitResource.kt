/*
 * Fetches the family face limit for one position from the camera album API and passes the
 * FamilyLimitEntity back unchanged, as a NetworkResource whose request and result types are the
 * same.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class FamilyFaceLimitResource(rxEmitter: FlowableEmitter<ApiResponseWithJava<FamilyLimitEntity>>,
                              private val repository: CameraAlbumRepository,
                              private val positionId: String) :
    NetworkResource<FamilyLimitEntity, FamilyLimitEntity>(rxEmitter) {
    override fun processResponse(type: FamilyLimitEntity): FamilyLimitEntity {
        return type
    }

    /**
     * Builds the request through the repository's CameraAlbumApi, keyed only by the positionId
     * fixed at construction, and hands the Single back without subscribing to it.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<FamilyLimitEntity>> {
        return repository.api(CameraAlbumApi::class.java)
            .queryFamilyFaceLimit(positionId)
    }
}
