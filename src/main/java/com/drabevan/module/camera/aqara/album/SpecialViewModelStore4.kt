/*
 * Defers the store lookup: every invocation calls the owner producer and returns that owner's
 * store.
 */
package com.drabevan.module.camera.aqara.album

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialViewModelStore4(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
