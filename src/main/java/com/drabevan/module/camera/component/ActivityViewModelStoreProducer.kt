/*
 * Returns the host activity's ViewModelStore on each call, so view models resolved through it are
 * kept at activity scope.
 */
package com.drabevan.module.camera.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
