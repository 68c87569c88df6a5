/*
 * Activity.inflate returns a lazy binding that inflates and calls setContentView with the root on
 * first access; Fragment.inflate builds a FragmentViewBindingDelegate for the reified binding
 * class.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.app.Activity
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Activity.inflate(
    inflater: (LayoutInflater) -> T
) = lazy {
    inflater(layoutInflater).apply { setContentView(root) }
}

inline fun <reified T : ViewBinding> Fragment.inflate() =
    FragmentViewBindingDelegate(T::class.java)
