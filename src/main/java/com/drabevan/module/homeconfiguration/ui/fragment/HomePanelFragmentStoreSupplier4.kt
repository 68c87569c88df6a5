/*
 * Returns the ViewModelStore of the object ownerProducer gives; a non-ViewModelStoreOwner result
 * throws ClassCastException.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomePanelFragmentStoreSupplier4(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
