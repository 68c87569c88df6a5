/*
 * Wraps RemoveDeviceCarResource as a function of the emitter; each invoke builds one resource from
 * the stored did, carIds and repository, in the argument order that resource's constructor
 * expects.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

class RemoveDeviceCarSource(private val did: String,
                            private val carIds: Array<Long>,
                            private val repository: CameraAlbumRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        RemoveDeviceCarResource(emitter,  did,carIds, repository)
    }
}
