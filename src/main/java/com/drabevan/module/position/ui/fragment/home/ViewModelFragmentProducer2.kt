/*
 * Returns the fragment it was built with, so that fragment can serve as a ViewModelStoreOwner.
 */
package com.drabevan.module.position.ui.fragment.home

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ViewModelFragmentProducer2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
