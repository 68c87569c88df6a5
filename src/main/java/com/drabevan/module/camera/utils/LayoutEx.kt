/*
 * Inflates a layout as if the screen had a chosen orientation, whatever the current one, and
 * converts dp and sp values to pixels using the context's display metrics.
 */
package com.drabevan.module.camera.utils

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View

fun Context.getLayoutByOrientation(layoutId: Int, orientation: Int = Configuration.ORIENTATION_PORTRAIT): View {
    // When the orientations already match, the layout is inflated with this context unchanged.
    return if (resources.configuration.orientation == orientation) {
        LayoutInflater.from(this).inflate(layoutId, null)
    } else {
        // The configuration is copied so this context's own resources are left unmodified. The
        // derived context then resolves orientation-qualified layout resources for the requested
        // orientation, and passing a null parent means the root's layout params are not applied.
        val configuration = Configuration(resources.configuration)
        configuration.orientation = orientation
        LayoutInflater.from(createConfigurationContext(configuration)).inflate(layoutId,null)
    }
}

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(context: Context, dp: Float): Float =
    android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/** [sp] scaled pixels in pixels of this screen (follows the font scale). */
fun spToPx(context: Context, sp: Float): Float =
    android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
