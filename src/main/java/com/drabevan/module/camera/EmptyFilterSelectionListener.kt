/*
 * A do-nothing filter-selection callback that ignores the chosen filters and the count.
 */
package com.drabevan.module.camera

import com.drabevan.module.camera.ui.adapter.FilterChoice

internal object EmptyFilterSelectionListener : (List<FilterChoice>, Int) -> Unit {
    override fun invoke(selectedFilterChoiceList: List<FilterChoice>, aiTypeCount: Int) = Unit
}
