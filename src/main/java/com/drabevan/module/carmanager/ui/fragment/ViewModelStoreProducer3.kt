/*
 * Resolves the ViewModelStore lazily: each call asks the producer for its owner afresh and returns
 * that owner's store.
 */
package com.drabevan.module.carmanager.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer3(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =  ownerProducer().viewModelStore
}
