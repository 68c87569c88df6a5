/*
 * Fetches a device term URL for a model: getRemoteData asks the album API for the "device_term"
 * tag of that model, and processResponse reduces the returned tag list to one string.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.DeivceTagEntity
import com.drabevan.module.camera.aqara.album.entity.DeviceTagResultEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class DevicePrivateUrlResource constructor(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val model: String,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, List<DeviceTagResultEntity>>(emitter) {

    override fun processResponse(result: List<DeviceTagResultEntity>): String {
        // Only the first entry's value is used and any later entries are ignored; an empty list
        // makes takeIf yield null, so the result falls back to "".
        return result.takeIf { it.isNotEmpty() }?.first()?.value ?: ""
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<DeviceTagResultEntity>>> {
        // Exactly one tag entry is sent, pairing the model with a single-key list holding
        // "device_term".
        val deviceTag = DeivceTagEntity(model, listOf("device_term"))
        return repository.api(CameraAlbumApi::class.java).getDeviceTermUrl(listOf(deviceTag))
    }

}
