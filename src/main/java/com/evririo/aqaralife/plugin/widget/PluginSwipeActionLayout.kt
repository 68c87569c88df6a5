/*
 * A horizontal row lets the user drag its first child (content) left to reveal its second child
 * (action), which is pinned to the right edge. onInterceptTouchEvent claims horizontal drags from
 * child views, onTouchEvent moves the content's translationX within [-actionWidth, 0], and on
 * release settleAfterGesture snaps it open or closed by a halfway rule. Every translation change
 * also calls updateActionTranslation, so the action slides and fades in step with the content. A
 * weak reference shared by all instances tracks the fully opened row, and touching or opening
 * another row closes it.
 */
package com.evririo.aqaralife.plugin.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

class PluginSwipeActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance in pixels that a move must exceed horizontally before it counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var actionView: View? = null
    private var contentView: View? = null

    /**
     * Set in onMeasure from the action child's measured width; it is both the full reveal distance
     * and the drag limit.
     */
    private var actionWidth = 0

    private var downX = 0f
    private var downY = 0f
    /**
     * Translation at the start of the gesture, so a drag continues from the open position: open at
     * -120, then a drag of +50 gives -70.
     */
    private var dragStartTranslationX = 0f
    private var isDragging = false
    private var contentAnimator: ValueAnimator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        require(childCount >= 2) {
            "PluginSwipeActionLayout requires a content child and an action child."
        }
        contentView = getChildAt(0)
        actionView = getChildAt(1)
        // Moves content to the end of the drawing order so it covers the action; both references
        // are captured before the child order changes.
        contentView?.bringToFront()
        clipChildren = false
        clipToPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val targetContentView = requireNotNull(contentView)
        val targetActionView = requireNotNull(actionView)

        // The action is measured against the parent's own width spec, so it keeps its natural
        // width.
        measureChildWithMargins(
            targetActionView,
            widthMeasureSpec,
            0,
            heightMeasureSpec,
            0
        )
        actionWidth = targetActionView.measuredWidth

        // Content is forced to the full width so it hides the action completely when closed.
        val contentWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY)
        measureChildWithMargins(targetContentView, contentWidthSpec, 0, heightMeasureSpec, 0)

        // The row is as tall as its taller child, then resolved against the parent's height spec.
        val measuredHeight = max(targetContentView.measuredHeight, targetActionView.measuredHeight)
        setMeasuredDimension(widthSize, resolveSize(measuredHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val targetContentView = requireNotNull(contentView)
        val targetActionView = requireNotNull(actionView)

        // Content is always laid out at the origin; sliding happens only through translationX,
        // never through layout.
        targetContentView.layout(
            0,
            0,
            width,
            targetContentView.measuredHeight
        )

        val actionHeight = targetActionView.measuredHeight
        // Centres the action vertically, for example a height of 100 and an action of 60 give a
        // top of 20, and the top is never negative.
        val actionTop = ((height - actionHeight) / 2).coerceAtLeast(0)
        targetActionView.layout(
            width - targetActionView.measuredWidth,
            actionTop,
            width,
            actionTop + actionHeight
        )
        // Reapplies the action offset after a relayout, so an open row stays consistent.
        updateActionTranslation(targetContentView.translationX)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragStartTranslationX = contentView?.translationX ?: 0f
                isDragging = false
                // Any touch on a different row closes the row that is currently open.
                val opened = openedLayoutRef?.get()
                if (opened != null && opened != this) {
                    opened.close(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Only a horizontal-dominant move past the slop is stolen; returning true sends
                // the rest of the gesture to onTouchEvent and stops the parent from scrolling.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    cancelContentAnimator()
                    isDragging = true
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val targetContentView = contentView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Returning true keeps the gesture when no child consumed the DOWN; in that case the
            // intercept path is skipped, so the drag check below is repeated.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragStartTranslationX = targetContentView.translationX
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!isDragging && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    isDragging = true
                    cancelContentAnimator()
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (isDragging) {
                    // With an actionWidth of 120 and a start of 0, dx -200 clamps to -120 and dx
                    // +30 clamps to 0.
                    val targetTranslation = (dragStartTranslationX + dx)
                        .coerceIn(-actionWidth.toFloat(), 0f)
                    targetContentView.translationX = targetTranslation
                    updateActionTranslation(targetTranslation)
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    settleAfterGesture()
                    isDragging = false
                    return true
                }
                // A tap that was not a drag on an open row closes it.
                if (isActionRevealed()) {
                    close(true)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun close(animated: Boolean = true) {
        animateContentTranslation(0f, animated)
    }

    fun isActionRevealed(): Boolean {
        // Half of the action must be revealed: with a width of 120, a translation of -60 or less
        // counts as open.
        return (contentView?.translationX ?: 0f) <= -actionWidth / 2f
    }

    /**
     * Snaps this row closed without animation and drops the shared reference, without touching any
     * other row.
     */
    fun reset() {
        cancelContentAnimator()
        contentView?.animate()?.cancel()
        contentView?.translationX = 0f
        updateActionTranslation(0f)
        if (openedLayoutRef?.get() == this) {
            openedLayoutRef = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (openedLayoutRef?.get() == this) {
            openedLayoutRef = null
        }
    }

    private fun settleAfterGesture() {
        val shouldOpen = isActionRevealed()
        val targetTranslation = if (shouldOpen) -actionWidth.toFloat() else 0f
        animateContentTranslation(targetTranslation, true)
    }

    /**
     * Both paths cancel any running motion first; the animated path updates the opened reference
     * only when the animation ends.
     */
    private fun animateContentTranslation(targetTranslation: Float, animated: Boolean) {
        val targetContentView = contentView ?: return
        cancelContentAnimator()
        targetContentView.animate().cancel()

        if (!animated) {
            targetContentView.translationX = targetTranslation
            updateActionTranslation(targetTranslation)
            syncOpenedReference(targetTranslation)
            return
        }

        contentAnimator = ValueAnimator.ofFloat(targetContentView.translationX, targetTranslation).apply {
            duration = 180L
            addUpdateListener { animator ->
                val translation = animator.animatedValue as Float
                targetContentView.translationX = translation
                updateActionTranslation(translation)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cancelContentAnimator clears the field before cancelling, and cancel still
                    // fires onAnimationEnd, so a superseded animator stops here without syncing.
                    if (contentAnimator !== animation) return
                    contentAnimator = null
                    syncOpenedReference(targetTranslation)
                }
            })
            start()
        }
    }

    private fun cancelContentAnimator() {
        val running = contentAnimator ?: return
        contentAnimator = null
        running.cancel()
    }

    // Keeps at most one layout open: a fully opened layout closes the previously opened one.
    private fun syncOpenedReference(translation: Float) {
        // Only a fully open position registers as opened; a partial position unregisters this row.
        if (translation <= -actionWidth.toFloat()) {
            openedLayoutRef?.get()?.takeIf { it != this }?.close(true)
            openedLayoutRef = WeakReference(this)
        } else if (openedLayoutRef?.get() == this) {
            openedLayoutRef = null
        }
    }

    private fun updateActionTranslation(contentTranslationX: Float) {
        val targetActionView = actionView ?: return
        // With a width of 120 and a content translation of -30, the action shifts 90 to the right
        // with alpha 0.25; at -120 it sits at 0 with alpha 1.
        val revealDistance = actionWidth + contentTranslationX
        val actionTranslation = revealDistance.coerceIn(0f, actionWidth.toFloat())
        targetActionView.translationX = actionTranslation
        // Avoids dividing by zero before the action has been measured.
        targetActionView.alpha = if (actionWidth == 0) {
            0f
        } else {
            (1f - (actionTranslation / actionWidth.toFloat())).coerceIn(0f, 1f)
        }
    }

    companion object {
        /**
         * Shared by every instance in the process; the weak reference does not keep a detached row
         * alive.
         */
        private var openedLayoutRef: WeakReference<PluginSwipeActionLayout>? = null
    }
}
