package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.model.repository.CameraRepository

/**
 * Builds a new CameraRepository on every call; nothing is cached.
 */
private object CameraRepositoryProvider : () -> CameraRepository {
    override fun invoke(): CameraRepository {
        return CameraRepository()
    }
}
