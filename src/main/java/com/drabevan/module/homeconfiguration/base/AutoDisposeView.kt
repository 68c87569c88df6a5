package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the home's self-contained widgets (cards, pages): a frame whose Rx work is bound to the
 * view itself (AutoDispose's ViewScopeProvider ends it when the view leaves the window).
 */
abstract class AutoDisposeView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
