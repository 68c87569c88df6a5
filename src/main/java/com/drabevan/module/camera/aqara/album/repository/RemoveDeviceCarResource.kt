/*
 * Asks the server to remove one or more cars from a device, sending the device id and car ids in a
 * map and returning the server's String result unchanged.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import java.util.HashMap

class RemoveDeviceCarResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                              private val did: String,
                              private val carIds: Array<Long>,
                              private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(emitter) {
    override fun processResponse(type: String): String {
        return type
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map carries exactly two keys, "did" and "carIds", and the carIds value is the
        // Array<Long> object itself rather than a joined string, so its wire form depends on how
        // the API encodes the map.
        val map = HashMap<String, Any>()
        map.put("did", did)
        map.put("carIds", carIds)
        return repository.api(CameraAlbumApi::class.java).removeDeviceCar(map)
    }

}
