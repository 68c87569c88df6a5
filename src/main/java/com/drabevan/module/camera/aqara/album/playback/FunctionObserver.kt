/*
 * Wraps a function as a lifecycle Observer that passes each changed value straight to it.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
