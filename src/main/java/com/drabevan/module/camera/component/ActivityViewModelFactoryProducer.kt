/*
 * Supplies, each time it is called, the default ViewModel factory of the fragment's host activity;
 * requireActivity throws if the fragment is detached.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
