/*
 * Loads car information for a device through the album API and emits the returned list unchanged.
 * The optional carId is forwarded as given, including null, so whatever the endpoint does with a
 * missing id applies.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.CarInfo

import io.reactivex.FlowableEmitter
import io.reactivex.Single

class GetCarInfoRequest(emitter: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>>,
                        private val repository: CameraAlbumRepository,
                        private val did: String,
                        private val carId: Long?

) : NetworkResource<List<CarInfo>, List<CarInfo>>(emitter) {
    /**
     * Identity mapping: the response's list is the emitted result.
     */
    override fun processResponse(result: List<CarInfo>) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
        return repository.api(CameraAlbumApi::class.java).getCarInfo(did, carId)
    }
}
