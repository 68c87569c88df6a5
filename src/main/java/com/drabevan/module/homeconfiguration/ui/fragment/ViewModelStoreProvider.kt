/*
 * Resolves the ViewModelStore lazily: each call runs the owner producer again and returns that
 * owner's store.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
