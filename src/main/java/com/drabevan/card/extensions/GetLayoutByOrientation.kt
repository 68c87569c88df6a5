/*
 * Gives an inflater, an inflated view or a Context whose resources resolve as if the screen had
 * the given orientation. This is done without rotating the device. When the orientation already
 * matches, the current context is used. Otherwise the configuration is copied, its orientation is
 * overridden, and createConfigurationContext builds a context that picks orientation-specific
 * resources.
 */
package com.drabevan.card.extensions

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View

internal fun Context.getLayoutInflater(orientation: Int = resources.configuration.orientation): LayoutInflater {
	if (resources.configuration.orientation == orientation) {
		return LayoutInflater.from(this)
	}

	// A copy is made so that the context's live configuration is not changed.
	val configParam = Configuration(resources.configuration)
	configParam.orientation = orientation

	val adjContext = createConfigurationContext(configParam)

	return LayoutInflater.from(adjContext)
}
/**
 * Unlike the other helpers, this one defaults to portrait. Inflating with a null parent means the
 * root's XML layout params are not applied.
 */
internal fun Context.getLayoutByOrientation(layoutId: Int, orientation: Int = Configuration.ORIENTATION_PORTRAIT): View {
	if (resources.configuration.orientation == orientation) {
		return LayoutInflater.from(this)
			.inflate(layoutId, null)
	}

	val configParam = Configuration(resources.configuration)
	configParam.orientation = orientation

	val adjContext = createConfigurationContext(configParam)

	return LayoutInflater.from(adjContext)
		.inflate(layoutId, null)
}

internal fun Context.getOrientation(orientation: Int = resources.configuration.orientation): Context {
	if (resources.configuration.orientation == orientation) {
		return this
	}

	val configParam = Configuration(resources.configuration)
	configParam.orientation = orientation

	return createConfigurationContext(configParam)
}
