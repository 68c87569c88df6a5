/*
 * Accepts a nullable Int and ignores it, returning Unit.
 */
package com.drabevan.module.camera.aqara.album

class AlbumViewModelDeleteLocalVideosCallback3 : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {}
}
