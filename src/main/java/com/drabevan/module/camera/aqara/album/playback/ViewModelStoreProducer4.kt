/*
 * Defers the owner lookup until it is called, so each invoke returns the viewModelStore of
 * whichever owner ownerProducer gives.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer4(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
