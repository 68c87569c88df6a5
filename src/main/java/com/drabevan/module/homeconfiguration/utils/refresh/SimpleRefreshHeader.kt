package com.drabevan.module.homeconfiguration.utils.refresh

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The header a horizontal refresh layout shows at its edge while it refreshes: a spinner. */
class SimpleRefreshHeader(context: Context?) : FrameLayout(context!!) {
    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
