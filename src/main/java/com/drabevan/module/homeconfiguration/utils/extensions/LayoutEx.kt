/*
 * Inflates a layout as if the device were in the given orientation, using a copied configuration
 * so orientation-qualified resources match without changing this context.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View

fun Context.getLayoutByOrientation(layoutId: Int, orientation: Int = Configuration.ORIENTATION_PORTRAIT): View {
    val configuration = Configuration(resources.configuration)
    configuration.orientation = orientation
    val localctx = createConfigurationContext(configuration)
    return LayoutInflater.from(localctx).inflate(layoutId, null)
}
