/*
 * Accepts a nullable Throwable and does nothing with it.
 */
package com.drabevan.module.camera.aqara.album

class AlbumViewModelDeleteLocalVideosCallback4 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {}
}
