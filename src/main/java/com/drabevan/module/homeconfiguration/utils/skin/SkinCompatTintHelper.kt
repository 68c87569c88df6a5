/*
 * Keeps image, compound-drawable and background tints in step with the active skin. Each tint is
 * held either as a color resource id, read from the SkinTintHelper styleable in
 * loadFromAttributes, or as an explicit ColorStateList passed to one of the setters, which clears
 * the id. applySkin resolves each tint in that order of precedence and writes it only when it
 * differs from the view's current list. The image tint applies only to an ImageView and the
 * drawable tint only to a TextView.
 */
package com.drabevan.module.homeconfiguration.utils.skin

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.evririo.aqaralife.R
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper

class SkinCompatTintHelper(private val mView: View) : SkinCompatHelper() {
    private var imageTintId = 0
    private var drawableTintId = 0
    private var backgroundTintId = 0
    private var imageTintColorStateList : ColorStateList ?= null
    private var drawableTintColorStateList : ColorStateList? = null
    private var backgroundTintColorStateList : ColorStateList? = null

    override fun applySkin() {
        if (mView is ImageView) {
            // A nonzero id wins and is resolved against the current skin. With id 0 the explicit
            // list is used, and if that is null the view's existing tint is kept, so the check
            // below finds no change.
            val tintList = if (imageTintId == 0) (imageTintColorStateList ?: ImageViewCompat.getImageTintList(mView)) else SkinCompatResources.getColorStateList(mView.context, imageTintId)
            if (tintList != ImageViewCompat.getImageTintList(mView)) {
                ImageViewCompat.setImageTintList(mView, tintList)
            }
        }
        if (mView is TextView) {
            val tintList = if (drawableTintId == 0) (drawableTintColorStateList  ?: TextViewCompat.getCompoundDrawableTintList(mView)) else SkinCompatResources.getColorStateList(
                mView.context,
                drawableTintId
            )
            if (tintList != TextViewCompat.getCompoundDrawableTintList(mView)) {
                TextViewCompat.setCompoundDrawableTintList(mView, tintList)
            }
        }

        // The background tint applies to every view type and uses the same precedence: id first,
        // then the explicit list, then the existing tint.
        val tintList = if (backgroundTintId == 0) (backgroundTintColorStateList ?: ViewCompat.getBackgroundTintList(mView)) else SkinCompatResources.getColorStateList(
            mView.context,
            backgroundTintId
        )
        if (tintList != ViewCompat.getBackgroundTintList(mView)) {
            ViewCompat.setBackgroundTintList(mView, tintList)
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = mView.context.obtainStyledAttributes(attrs, R.styleable.SkinTintHelper,
            defStyleAttr, 0)
        try {
            // attribute indexes: 0 image tint, 1 background tint, 2 drawable tint
            if (a.hasValue(0)) {
                imageTintId = a.getResourceId(0, 0)
            }
            if (a.hasValue(2)) {
                drawableTintId = a.getResourceId(2, 0)
            }
            if (a.hasValue(1)) {
                backgroundTintId = a.getResourceId(1, 0)
            }
        } finally {
            a.recycle()
        }
        applySkin()
    }

    /**
     * Clearing the id lets the given list win over any skin resource. A null argument falls back
     * to the view's current tint instead of removing it.
     */
    fun setImageTintList(color : ColorStateList?){
        imageTintId = 0
        imageTintColorStateList = color
        applySkin()
    }

    fun setCompoundDrawableTintList(color : ColorStateList?){
        drawableTintId = 0
        drawableTintColorStateList = color
        applySkin()
    }

    fun setBackgroundTintList(color : ColorStateList?){
        backgroundTintId = 0
        backgroundTintColorStateList = color
        applySkin()
    }
}
