/*
 * Wraps UpdateFaceNameResource as a function of the emitter; each invoke builds one resource from
 * the stored ids, name, did and repository, passed in the order that constructor declares them.
 */
package com.drabevan.module.camera.aqara.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

class UpdateFaceNameSource(private val faceIdArray: LongArray,
                           private val faceName: String,
                           private val did: String,
                           private val repository: CameraAlbumRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        UpdateFaceNameResource(emitter, faceIdArray, faceName, did, repository)
    }
}
