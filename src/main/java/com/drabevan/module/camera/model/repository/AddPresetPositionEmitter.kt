/*
 * A function value that, when handed an emitter, builds an AddPresetPositionRequest from the
 * stored preset entity and repository; nothing is returned or kept by invoke.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.FlowableEmitter

internal class AddPresetPositionEmitter(
    private val presetPositionEntity: PresetPositionEntity,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(emitter: FlowableEmitter<ApiResponseWithJava<String>>) {
        AddPresetPositionRequest(emitter, presetPositionEntity, repository)
    }
}
