package com.drabevan.module.camera.utils

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates through a context whose configuration has the requested orientation, so -port/-land
 * resources resolve for that orientation whatever the screen currently is. The null parent means
 * root layout params from XML are not applied.
 */
fun Context.getLayoutByOrientation(layoutId: Int, orientation: Int = Configuration.ORIENTATION_PORTRAIT): View {
    return if (resources.configuration.orientation == orientation) {
        LayoutInflater.from(this).inflate(layoutId, null)
    } else {
        val configuration = Configuration(resources.configuration)
        configuration.orientation = orientation
        LayoutInflater.from(createConfigurationContext(configuration)).inflate(layoutId,null)
    }
}
