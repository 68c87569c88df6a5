/*
 * Applies a skinnable background color to a view that implements RxHelper. loadFromAttributes
 * reads a color resource id from the RBaseView styleable, and applySkin resolves that id for the
 * current skin through SkinCompatResources and hands the color to the view's helper.
 * setBackgroundColorNormal stores a fixed color instead.
 */
package com.drabevan.module.homeconfiguration.utils.skin

import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.drabevan.commonui.layout.iface.RxHelper
import com.evririo.aqaralife.R
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper

class SkinBackgroundHelper(private val mView: View) : SkinCompatHelper() {
    private var backgroundResId: Int = 0
    private var backgroundColor = Color.TRANSPARENT

    override fun applySkin() {
        // Views that do not implement RxHelper are left untouched, and an id of 0 means nothing is
        // reapplied.
        if (mView is RxHelper<*>) {
            if (backgroundResId != 0) {
                val color = SkinCompatResources.getColor(mView.context, backgroundResId)
                mView.helper.setBackgroundColorNormal(color)
            }
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = mView.context.obtainStyledAttributes(attrs,
            R.styleable.RBaseView, defStyleAttr, 0)
        try {
            // index 0: background color attribute
            if (a.hasValue(0)) {
                backgroundResId = a.getResourceId(0, 0)
            }
        } finally {
            a.recycle()
        }
        // Applying right after reading makes the view show the current skin's color from inflation
        // onward.
        applySkin()
    }

    /**
     * Sets the color on the view. Clearing the resource id stops later skin switches from
     * overriding this explicitly set color.
     */
    fun setBackgroundColorNormal(backgroundColor: Int){
        this.backgroundResId = 0
        this.backgroundColor = backgroundColor
        (mView as? RxHelper<*>)?.helper?.setBackgroundColorNormal(backgroundColor)
    }

}
