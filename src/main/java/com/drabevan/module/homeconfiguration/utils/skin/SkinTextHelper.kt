/*
 * Resource ids come from XML attributes or a text appearance. applySkin then resolves them through
 * the skin library, so each skin change recolours the view.
 */
package com.drabevan.module.homeconfiguration.utils.skin

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper

/**
 * Keeps the text and hint colour resources of a skinned text view and sets them again from the
 * active skin; a colour set in code replaces the resource.
 */
class SkinTextHelper(private val mView: TextView) : SkinCompatHelper() {
    /**
     * INVALID_ID means there is no resource, and applySkin then leaves that colour as it is.
     */
    private var textColorResId = INVALID_ID
    private var textColorHintResId = INVALID_ID

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The textColor and textColorHint indices 0 and 1 are read back below in this order.
        val a = mView.context.obtainStyledAttributes(attrs,
            intArrayOf(android.R.attr.textColor, android.R.attr.textColorHint), defStyleAttr, 0)
        try {
            textColorResId = a.getResourceId(0, INVALID_ID)
            textColorHintResId = a.getResourceId(1, INVALID_ID)
        } finally {
            // Recycling in finally returns the typed array even when a read throws.
            a.recycle()
        }
        // Applying at once gives the view the active skin's colours from the start.
        applySkin()
    }

    fun onSetTextAppearance(context: Context, resId: Int) {
        val a = context.obtainStyledAttributes(resId, intArrayOf(android.R.attr.textColor, android.R.attr.textColorHint))
        try {
            // The hasValue checks let an appearance without a colour keep the earlier id rather
            // than clear it.
            if (a.hasValue(0)) textColorResId = a.getResourceId(0, INVALID_ID)
            if (a.hasValue(1)) textColorHintResId = a.getResourceId(1, INVALID_ID)
        } finally {
            a.recycle()
        }
        applySkin()
    }

    fun setTextColor(color: Int) {
        // The id is cleared first, so later skin changes do not overwrite this colour; the hint id
        // stays as it was.
        textColorResId = INVALID_ID
        mView.setTextColor(ColorStateList.valueOf(color))
    }

    override fun applySkin() {
        if (textColorResId != INVALID_ID) {
            mView.setTextColor(SkinCompatResources.getColorStateList(mView.context, textColorResId))
        }
        if (textColorHintResId != INVALID_ID) {
            mView.setHintTextColor(SkinCompatResources.getColorStateList(mView.context, textColorHintResId))
        }
    }
}
