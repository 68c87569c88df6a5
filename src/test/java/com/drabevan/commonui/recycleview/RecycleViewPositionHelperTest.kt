/*
 * Lays out a 100×420 list of twenty 100-pixel rows and scrolls it by 50. Row 0 then spans -50 to
 * 50, rows 1 to 3 fit fully, and row 4 spans 350 to 450 against a bottom of 420. So the helper
 * must answer 0, 1, 4 and 3.
 */
package com.drabevan.commonui.recycleview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The helper names the same rows as the list's own layout manager. */
@RunWith(RobolectricTestRunner::class)
class RecycleViewPositionHelperTest {

    @Test
    fun firstRowScrolledHalfOutIsVisibleButNotCompletelyVisible() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 20
        }
        // measure and layout are called by hand because the list is not attached to any window.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 420)
        list.scrollBy(0, 50)

        val helper = RecycleViewPositionHelper.create(list)
        assertEquals(listOf(0, 1, 4, 3), listOf(helper.findFirstVisibleItemPosition(), helper.findFirstCompletelyVisibleItemPosition(),
            helper.findLastVisibleItemPosition(), helper.findLastCompletelyVisibleItemPosition()))
    }
}
