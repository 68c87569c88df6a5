/*
 * Wraps a preset-position deletion as a function that takes an emitter. The device id, the preset
 * ids and the repository are held until a caller invokes it with an emitter.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class DeletePresetPositionAction(
    private val did: String,
    private val idList: List<Int>,
    private val repository: CameraRepository,
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference to it. The emitter and all three fields
     * are handed over unchanged.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        DeletePresetPositionResource(emitter, did, idList, repository)
    }
}
