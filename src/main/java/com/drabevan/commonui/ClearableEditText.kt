/*
 * An edit text whose end compound drawable is a clear icon, shown while the field has focus and
 * text. The text watcher and focus changes both call updateClearIcon, which swaps only the end
 * drawable. onTouchEvent treats a finger lifted over that icon as a clear: it empties the text and
 * notifies the listener.
 */
package com.drabevan.commonui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.drabevan.commonui.layout.RxEditText

/**
 * Text field (with the shared border/background helper) with a clear button at its end, shown
 * while it has focus and text. Tapping the button empties the field and tells the
 * [OnClearStatusListener] (false: no text left).
 */
open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : RxEditText(context, attrs, defStyleAttr) {

    interface OnClearStatusListener {
        fun onClearStatus(isCleared: Boolean)
    }

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws with the drawable's own
     * bounds. This property is declared before init so it already exists when init calls
     * updateClearIcon.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.public_icon_clear)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    private var clearStatusListener: OnClearStatusListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // Matches the icon to the state at construction, before any edit fires the watcher.
        updateClearIcon()
    }

    fun setOnClearStatusListener(listener: OnClearStatusListener?) {
        clearStatusListener = listener
    }

    fun setBackgroundRes(@DrawableRes resId: Int) = setBackgroundResource(resId)

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative drawables is the end one.
        val icon = compoundDrawablesRelative[2]
        // Only the lift of the finger counts. The hit zone is the icon width plus the end padding,
        // measured from the end edge. With width 600, end padding 20 and a 48-wide icon in
        // left-to-right layout, x must be 532 or more; right-to-left mirrors this to the left
        // edge.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + icon.bounds.width()
            else event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing fires the watcher, which hides the icon. Returning true keeps this touch
            // from reaching the base text field.
            setText("")
            clearStatusListener?.onClearStatus(false)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }
}
