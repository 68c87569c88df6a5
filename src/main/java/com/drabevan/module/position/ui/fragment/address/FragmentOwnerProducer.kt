/*
 * Returns the fragment it was built with on every invocation.
 */
package com.drabevan.module.position.ui.fragment.address

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
 private val fragment: Fragment
) : () -> Fragment {
 override fun invoke(): Fragment {
  return fragment
 }
}
