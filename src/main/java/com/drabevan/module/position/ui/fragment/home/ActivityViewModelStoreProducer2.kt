/*
 * Supplies the hosting activity's ViewModelStore, so view models fetched through it are scoped to
 * that activity.
 */
package com.drabevan.module.position.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer2(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * The activity is looked up again on each call and must be attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
