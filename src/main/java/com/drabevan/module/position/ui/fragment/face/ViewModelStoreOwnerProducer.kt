/*
 * Turns any owner producer into a ViewModelStore producer by casting its result to
 * ViewModelStoreOwner; a result that is not an owner throws ClassCastException.
 */
package com.drabevan.module.position.ui.fragment.face

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
