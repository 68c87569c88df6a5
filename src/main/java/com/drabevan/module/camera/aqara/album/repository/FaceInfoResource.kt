/*
 * Fetches face records for a device, optionally narrowed by a face id; getRemoteData issues the
 * album API call and processResponse hands the list back exactly as received.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class FaceInfoResource(
    emitter: FlowableEmitter<ApiResponseWithJava<List<FaceInfo>>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val faceId: Long?
) :
    NetworkResource<List<FaceInfo>, List<FaceInfo>>(emitter) {

    override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceInfo>>> {
        // faceId goes to the API as given, null included; nothing here replaces or checks a null
        // id.
        return repository.api(CameraAlbumApi::class.java)
            .getFaceInfo(did, faceId)
    }

}
