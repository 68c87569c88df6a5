package com.drabevan.module.homeconfiguration.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A frame that keeps every touch from its children (a card shown for editing is not operated). */
class InterceptTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
