/*
 * Supplies a ViewModelStore on demand: each invoke calls the owner producer again and returns that
 * owner's store.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AlbumPlaybackStoreProducer4(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
