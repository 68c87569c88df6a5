/*
 * Small view helpers: showing or hiding a view, the shared back arrow for title bars, and the
 * device's Android id.
 */
package com.evririo.aqaralife.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.view.View
import com.evririo.aqara.common.ui.titlebar.TitleBar
import com.evririo.aqaralife.R

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Gives every page's title bar the same back arrow on the left.
 */
fun TitleBar.applyUnifiedBackIcon() {
    setImageViewLeft(R.drawable.app_ic_back_arrow)
}

/**
 * A null from Settings.Secure becomes an empty string, so callers always get a non-null String.
 */
@SuppressLint("HardwareIds")
fun getAndroidId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
