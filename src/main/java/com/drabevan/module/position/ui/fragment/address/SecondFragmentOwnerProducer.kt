/*
 * Returns the same fragment it holds each time it is invoked.
 */
package com.drabevan.module.position.ui.fragment.address

import androidx.fragment.app.Fragment

internal class SecondFragmentOwnerProducer(
 private val fragment: Fragment
) : () -> Fragment {
 override fun invoke(): Fragment {
  return fragment
 }
}
