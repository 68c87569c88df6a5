/*
 * Tells whether the calling thread runs the main Looper; threads without a Looper give false.
 */
package com.drabevan.module.camera.utils.image

import android.os.Looper

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
