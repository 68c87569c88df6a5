/*
 * Takes a Throwable and ignores it; invoke has an empty body.
 */
package com.drabevan.module.camera.aqara.album

class AlbumViewModelQueryCloudStorageRollingLengthStatusCallback2 : Function1<Throwable, Unit> {
    operator override fun invoke(throwable: Throwable) {
    }
}
