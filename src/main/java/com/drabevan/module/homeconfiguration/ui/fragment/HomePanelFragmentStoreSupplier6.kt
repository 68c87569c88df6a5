/*
 * Returns the ViewModelStore of ownerProducer's result, which must be a ViewModelStoreOwner or the
 * cast throws ClassCastException.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomePanelFragmentStoreSupplier6(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
