/*
 * On every call, invokes ownerProducer and hands back the resulting owner's viewModelStore,
 * keeping no cached value.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider4(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
