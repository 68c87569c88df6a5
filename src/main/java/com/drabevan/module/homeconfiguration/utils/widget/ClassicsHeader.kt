package com.drabevan.module.homeconfiguration.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshHeader

/** The home page's pull-down refresh header: a spinner centred in the pulled space. */
class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RefreshHeader {
    init {
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
    }

    override fun getView(): View = this
}
