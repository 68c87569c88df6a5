/*
 * Accepts a Throwable and does nothing, as invoke's body is empty.
 */
package com.drabevan.module.camera.aqara.album

class AlbumViewModelQueryCloudStorageServiceStatusV2Callback2 : Function1<Throwable, Unit> {
    operator override fun invoke(throwable: Throwable) {
    }
}
