package com.drabevan.module.login.ui.widget

import androidx.annotation.ColorRes

/**
 * What a verification-code input offers its screen: the change listener and the look of its boxes.
 */
interface IVerificationListener {

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener)

    fun setBottomLineHeight(height: Int)

    fun setBottomSelectedColor(@ColorRes colorRes: Int)

    fun setBottomNormalColor(@ColorRes colorRes: Int)

    fun setSelectedBackgroundColor(@ColorRes colorRes: Int)

    fun setVerCodeMargin(margin: Int)

    fun setFigures(figures: Int)

    interface OnVerificationCodeChangedListener {
        /** Called on every edit of the code. */
        fun onVerCodeChanged(text: CharSequence?, start: Int, before: Int, count: Int)

        /** Called once every box holds a figure. */
        fun onInputCompleted(text: CharSequence?)
    }
}
