/*
 * Detects taps on a TextView's left or right compound drawable and reports them to a listener. The
 * constructor installs the touch listener, which replaces any touch listener set earlier. On
 * ACTION_DOWN it checks the left drawable, then the right, and consumes the event only on a hit.
 */
package com.drabevan.module.position.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

@SuppressLint("ClickableViewAccessibility")
class DrawableUtil
/**
 * constructor method
 *
 * @param mTextView TextView
 * @param listener  Drawable click callback
 */
(
    private val mTextView: TextView,
    listener: OnDrawableListener?,
) {

    // Indexes into compoundDrawables, which is ordered left, top, right, bottom.
    private var LEFT = 0
    private val RIGHT = 2

    /**
     * Touch event
     */
    private val mOnTouchListener =
        View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN && listener != null) {
                // Left
                val leftDrawable = mTextView.compoundDrawables[LEFT]
                if (leftDrawable != null) {
                    // The hit zone runs from the left edge through the drawable, padding included.
                    // For example, paddingLeft 16 and width 24 accept x up to 40.
                    if (event.x <= mTextView.paddingLeft + leftDrawable.intrinsicWidth) {
                        listener.onLeft(v, leftDrawable)
                        return@OnTouchListener true
                    }
                }

                // Right
                val rightDrawable = mTextView.compoundDrawables[RIGHT]
                if (rightDrawable != null) {
                    // This mirrors the left check from the right edge. Width 300, paddingRight 16
                    // and a drawable 24 wide accept x from 260.
                    if (event.x >= (mTextView.width - mTextView.paddingRight - rightDrawable.intrinsicWidth)) {
                        listener.onRight(v, rightDrawable)
                        return@OnTouchListener true
                    }
                }
            }

            false
        }

    init {
        mTextView.setOnTouchListener(mOnTouchListener)
    }

    /**
     * Drawable click callback
     */
    interface OnDrawableListener {

        /**
         * onLeft
         *
         * @param v        view
         * @param drawable drawable
         */
        fun onLeft(
            v: View?,
            drawable: Drawable?,
        )

        /**
         * onRight
         *
         * @param v        view
         * @param drawable drawable
         */
        fun onRight(
            v: View?,
            drawable: Drawable?,
        )
    }
}
