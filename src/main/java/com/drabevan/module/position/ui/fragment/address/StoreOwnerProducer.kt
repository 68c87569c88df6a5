/*
 * Resolves a ViewModelStore by calling the owner producer and casting its result to
 * ViewModelStoreOwner.
 */
package com.drabevan.module.position.ui.fragment.address

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProducer(
    private val ownerProducer: () -> Any?,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The cast throws on null or any other type.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
