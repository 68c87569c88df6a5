/*
 * Builds a DevicePrivateUrlResource from the stored model and repository plus the emitter handed
 * to invoke; the created object is not kept, so its results can only reach subscribers through
 * that emitter.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class DevicePrivateUrlEmitter(
    private val model: String,
    private val repository: CameraAlbumRepository
) :
    Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        DevicePrivateUrlResource(it, model, repository)
    }

}
