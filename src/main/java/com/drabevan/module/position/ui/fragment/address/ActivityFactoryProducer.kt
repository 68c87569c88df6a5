/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked.
 */
package com.drabevan.module.position.ui.fragment.address

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(
 private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
 override fun invoke(): ViewModelProvider.Factory {
  // requireActivity throws if the fragment is not attached.
  return fragment.requireActivity().defaultViewModelProviderFactory
 }
}
