package com.drabevan.arn.widget

import android.content.Context
import com.facebook.react.ReactRootView

/**
 * The root view the cached render path gives an RN page. Gesture-handler 2 handles touches without a
 * special root view, so this is the plain React root view.
 */
open class ArnGestureHandlerEnableRootView(context: Context) : ReactRootView(context)
