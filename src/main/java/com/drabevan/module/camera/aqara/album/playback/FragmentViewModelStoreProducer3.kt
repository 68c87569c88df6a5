/*
 * Returns a function object whose every call asks the supplied producer for an owner and yields
 * that owner's ViewModelStore.
 */
package com.drabevan.module.camera.aqara.album.playback

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProducer3(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
