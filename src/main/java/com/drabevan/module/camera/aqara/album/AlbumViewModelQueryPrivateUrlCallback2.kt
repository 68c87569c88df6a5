package com.drabevan.module.camera.aqara.album

/**
 * Takes the URL query error and discards it.
 */
class AlbumViewModelQueryPrivateUrlCallback2 : Function1<Throwable, Unit> {
    operator override fun invoke(throwable: Throwable) {
    }
}
