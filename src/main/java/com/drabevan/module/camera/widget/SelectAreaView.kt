package com.drabevan.module.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The overlay of the live view over which the zoom area is chosen (shown with the select-area
 * switch); the live page looks it up by id only.
 */
class SelectAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs)
