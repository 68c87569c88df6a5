/*
 * Inverts a visibility flag onto the swipe-refresh spinner: false shows the spinner and true hides
 * it.
 */
package com.drabevan.module.camera.component

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class CruiseListRefreshCallback(
    private val refresh: SwipeRefreshLayout,
) : (Boolean) -> Unit {

    override fun invoke(visibility: Boolean) {
        refresh.isRefreshing = !visibility
    }
}
