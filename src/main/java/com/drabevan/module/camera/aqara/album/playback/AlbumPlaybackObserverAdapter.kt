/*
 * Wraps a plain function as a LiveData Observer, passing each changed value straight to it.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.Observer

internal class AlbumPlaybackObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
