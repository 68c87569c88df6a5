/*
 * Returns the given context unchanged; BaseWebView passes its constructor context through it.
 */
@file:JvmName("BaseWebViewKt")

package com.drabevan.module.web

import android.content.Context

fun getFixedContext(context: Context): Context {
    return context
}
