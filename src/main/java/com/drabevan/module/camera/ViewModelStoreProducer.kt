/*
 * Adapts a ViewModelStoreOwner supplier into a function that calls the supplier on each invocation
 * and returns that owner's store.
 */
package com.drabevan.module.camera

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer : () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore;
    }
}
