package com.drabevan.sdk.device.function.common.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap between the rows of a device-function list: every row but the first is set off from the
 * one above it.
 */
class DeviceFunctionRecyclerViewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (GAP_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val GAP_DP = 12
    }
}
