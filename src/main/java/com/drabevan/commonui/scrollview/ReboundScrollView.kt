/*
 * Lets the first child of this scroll view be pulled past the top or bottom edge and springs it
 * back on release. dispatchTouchEvent records, at touch-down or during a move, whether the content
 * sits at an edge, then shifts it with layout() by a damped share of the finger's travel. On up,
 * cancel or a touch leaving the view's height, boundBack animates the content home and restores
 * the bounds that onLayout captured. onLayout also stores the AppBarLayout's behavior when the
 * view sits in a CoordinatorLayout.
 */
package com.drabevan.commonui.scrollview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

class ReboundScrollView : NestedScrollView {

    /**
     * Set once the content has really been shifted; boundBack returns at once while it is false.
     */
    private var isMoved = false
    private var contentView: View? = null
    /**
     * The content's bounds from the latest layout pass; every pull offset is measured from this
     * rectangle.
     */
    private val originalRect = Rect()
    private var startY = 0f
    private var canPullDown = false
    private var canPullUp = false

    var changeBehavior: CoordinatorLayout.Behavior<*>? = null

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    private fun boundBack() {
        if (!isMoved) {
            return
        }

        // The deltas are the current and original tops, applied over a view that is laid back at
        // originalRect; with an original top of 0 and an offset of 20, it draws the content
        // sliding from 20 px down to 0 over 300 ms.
        val anim: Animation = TranslateAnimation(
            0f,
            0f,
            contentView!!.top.toFloat(),
            originalRect.top.toFloat()
        )
        anim.duration = ANIM_TIME.toLong()
        contentView!!.startAnimation(anim)

        // The real position is restored at once, so the animation only changes how the content is
        // drawn.
        contentView!!.layout(
            originalRect.left,
            originalRect.top,
            originalRect.right,
            originalRect.bottom
        )

        // Clearing both flags makes the next move re-check the edges from scratch.
        canPullDown = false
        canPullUp = false
        isMoved = false
    }

    private fun <T : View> findViewByName(context: Context, view: View?, resourceName: String): T? {
        val contentId = context.resources
            .getIdentifier(resourceName, "id", context.packageName)
        return (view?.findViewById<View>(contentId) ?: null) as T?
    }

    private fun isCanPullDown(): Boolean {
        // True at the top, or when the viewport reaches past the content's bottom; content 500
        // high in an 800 high view gives true for both directions, so it can be pulled either way.
        return scrollY == 0 || contentView!!.height < scrollY + height
    }

    private fun isCanPullUp(): Boolean {
        return contentView!!.height <= scrollY + height
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev)
        }

        // A touch at or outside the view's vertical bounds ends any pull and is consumed without
        // reaching super.
        if (ev.y >= height || ev.y <= 0) {
            if (isMoved) {
                boundBack()
            }
            return true
        }

        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                boundBack()
            }
            MotionEvent.ACTION_MOVE -> {
                // If the touch started away from both edges, each move re-baselines startY and
                // re-checks, so a pull begins from the point where scrolling reaches an edge.
                if (canPullDown || canPullUp) {
                    val deltaY = (ev.y - startY).toInt()
                    if ((canPullDown && deltaY > 0) || (canPullUp && deltaY < 0) || (canPullUp && canPullDown)) {
                        // With MOVE_FACTOR 0.2, a 150 px drag moves the content 30 px.
                        val offset = (deltaY * MOVE_FACTOR).toInt()
                        contentView!!.layout(
                            originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset
                        )
                        isMoved = true
                    }
                } else {
                    startY = ev.y
                    canPullDown = isCanPullDown()
                    canPullUp = isCanPullUp()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                canPullDown = isCanPullDown()
                canPullUp = isCanPullUp()
                startY = ev.y
            }
        }

        // Events still reach super, so normal scrolling runs alongside the pull.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            // Only a child present after inflation is used; without one, the view behaves as a
            // plain NestedScrollView.
            contentView = getChildAt(0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (contentView == null) {
            return
        }
        // Re-captured on each layout pass, so later pulls are offset from the most recent laid-out
        // position.
        originalRect.set(
            contentView!!.left,
            contentView!!.top,
            contentView!!.right,
            contentView!!.bottom
        )

        // This lookup is only done while the parent is a CoordinatorLayout and no behavior is
        // known. It needs a view under the parent whose id resource is named "appBarLayout", and it is
        // retried on each layout until found.
        if (changeBehavior == null) {
            if (parent is CoordinatorLayout) {
                findViewByName<AppBarLayout>(
                    context,
                    parent as View,
                    "appBarLayout"
                )?.let { appBarLayout ->
                    changeBehavior =
                        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                }
            }
        }
    }

    companion object {
        private const val TAG = "ReboundScrollView"
        /**
         * MOVE_FACTOR damps the finger travel, and ANIM_TIME is the spring-back length in
         * milliseconds.
         */
        private const val MOVE_FACTOR = 0.2f
        private const val ANIM_TIME = 300
    }
}
