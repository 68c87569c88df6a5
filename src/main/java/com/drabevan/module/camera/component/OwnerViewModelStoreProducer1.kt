/*
 * Looks up the ViewModelStore when invoked rather than at construction, by calling the owner
 * producer and reading its store.
 */
package com.drabevan.module.camera.component

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer1(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
