/*
 * Returns the captured fragment on every call, as a producer lambda.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.Fragment

class SpecialViewModelFragment3(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
