/*
 * Suspend touch callback that hands each MotionEvent to the search layout's outsideTouchHideInput.
 * The coroutine scope and view arguments go unused.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.view.MotionEvent
import android.view.View
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentAllCardBinding
import kotlinx.coroutines.CoroutineScope

internal class HomeAllCardSearchTouchHandler(
    private val binding: HomeFragmentAllCardBinding
) : suspend (CoroutineScope, View, MotionEvent) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View, event: MotionEvent) {
        binding.searchLayout.outsideTouchHideInput(event)
    }
}
