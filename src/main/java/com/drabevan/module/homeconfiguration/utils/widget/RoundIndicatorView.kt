/*
 * Each dot is sized in pixels from the screen density. bindViewPager hooks one update routine to
 * both the pager's page changes and its adapter's data changes. That routine re-reads the page
 * count and current page, remeasures and redraws. onMeasure derives the width from the count, and
 * onDraw places the dots left to right. Set the pager's adapter before binding, because only the
 * adapter present at that moment is observed.
 */
package com.drabevan.module.homeconfiguration.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** A row of round dots, one per page of a bound ViewPager2, the current page's dot filled. */
class RoundIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Radius and gap are dp values turned into pixels. For example, density 2 gives a 6 px radius
     * and a 12 px gap.
     */
    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0
    private var hideSingle = false

    /** Follows [pager]'s pages; with [hideSingle] the dots are hidden while there is one page or none. */
    fun bindViewPager(pager: ViewPager2?, hideSingle: Boolean = false) {
        // A null pager leaves the count at 0, so the view measures zero wide and draws nothing.
        pager ?: return
        this.hideSingle = hideSingle
        // The page callback, the adapter observer and the first call below all share this routine.
        // requestLayout is needed because the width depends on the count.
        val update = {
            count = pager.adapter?.itemCount ?: 0
            current = pager.currentItem
            if (this.hideSingle) visibility = if (count > 1) VISIBLE else GONE
            requestLayout()
            invalidate()
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                update()
            }
        })
        pager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                update()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                update()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                update()
            }
        })
        // Syncs the dots at once, before any page change arrives.
        update()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is count dots of diameter 2r plus count−1 gaps. With r 6 px, gap 12 px and
        // count 3, that is 36 + 24 = 60 px. resolveSize lets the parent's spec cap it.
        val width = if (count == 0) 0 else (count * 2 * radius + (count - 1) * gap).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            // The current page is opaque white; the other dots are white at alpha 0x66 (about
            // 40%).
            paint.color = if (i == current) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            // Dot i is centred at r + i·(2r+gap), so the example above gives 6, 30 and 54 px. y is
            // the middle of the measured height.
            canvas.drawCircle(radius + i * (2 * radius + gap), height / 2f, radius, paint)
        }
    }
}
