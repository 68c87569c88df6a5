/*
 * Supplies a ViewModelStore by asking the producer for its owner on every invocation.
 */
package com.drabevan.module.camera.component

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TimelineFragmentStoreProvider1(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore by { ownerProducer().viewModelStore }
