/*
 * Supplies a ViewModelStore on demand by casting whatever the producer returns to
 * ViewModelStoreOwner; a non-owner result throws ClassCastException.
 */
package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AlbumViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
