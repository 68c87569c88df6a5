/*
 * Returns the Fragment it was built with on every call, as a no-argument function.
 */
package com.drabevan.module.carmanager.ui.fragment

import androidx.fragment.app.Fragment

internal class ViewModelOwnerFragment2(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
