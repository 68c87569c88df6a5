/*
 * Wraps a preset-position rename as a function that takes an emitter. The name, device id, preset
 * id and repository are held until a caller invokes it.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class EditPresetPositionAction(
    private val name: String,
    private val did: String,
    private val id: Int,
    private val repository: CameraRepository,
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Only constructs the resource and keeps no reference to it. The emitter and the fields are
     * passed on in constructor order.
     */
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        EditPresetPositionResource(emitter, name, did, id, repository)
    }
}
