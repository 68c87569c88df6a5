/*
 * Builds a new CameraAlbumRepository on every call, so no instance is cached or shared between
 * callers.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository

internal object AlbumRepositoryProvider : () -> CameraAlbumRepository {
    override fun invoke(): CameraAlbumRepository = CameraAlbumRepository()
}
