/*
 * Returns the hosting activity's ViewModelStore when invoked, so view models kept there are scoped
 * to the activity.
 */
package com.drabevan.module.position.ui.fragment.address

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
