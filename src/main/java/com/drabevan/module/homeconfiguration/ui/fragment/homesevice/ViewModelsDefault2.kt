/*
 * Invokes the producer, casts its result to ViewModelStoreOwner, throwing if it isn't one, and
 * returns its ViewModelStore.
 */
package com.drabevan.module.homeconfiguration.ui.fragment.homesevice

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefault2 (val  ownerProducer : () -> Any): () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }

}
