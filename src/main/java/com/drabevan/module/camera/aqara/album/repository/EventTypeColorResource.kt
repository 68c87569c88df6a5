/*
 * Loads color entries for one device's event types: getRemoteData calls the album API with the
 * device id and the type list, and processResponse passes the returned list through unchanged, so
 * the emitted type equals the API payload.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.aqara.album.api.CameraAlbumApi
import com.drabevan.module.camera.aqara.album.entity.TypeColorEntity
import io.reactivex.FlowableEmitter
import io.reactivex.Single

class EventTypeColorResource(
    emitter: FlowableEmitter<ApiResponseWithJava<List<TypeColorEntity>>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val typeList: List<Int>
) :
    NetworkResource<List<TypeColorEntity>, List<TypeColorEntity>>(emitter) {

    override fun processResponse(result: List<TypeColorEntity>): List<TypeColorEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<TypeColorEntity>>> {
        // typeList is sent in its Kotlin toString form, so listOf(1, 2) becomes the single string
        // "[1, 2]".
        return repository.api(CameraAlbumApi::class.java)
            .getEventTypeColor(did, typeList.toString())
    }

}
