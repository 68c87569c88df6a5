/*
 * A function value that, for each emitter it is invoked with, builds a
 * ChangeCurrentPositionWriteRequest from the stored device id, position string and repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class ChangeCurrentPositionWriteEmitter(
    private val did: String,
    private val posStr: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeCurrentPositionWriteRequest(emitter, did, posStr, repository)
    }
}
