/*
 * Builds a new CameraRepository on every call, so nothing is cached between calls.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.model.repository.CameraRepository

internal object CameraRepositoryProvider : () -> CameraRepository {
    override fun invoke(): CameraRepository = CameraRepository()
}
