/*
 * Returns the ViewModelStore of whatever ownerProducer yields; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomePanelFragmentStoreSupplier2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
